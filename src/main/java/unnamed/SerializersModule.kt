/*
 * Declares a sealed lookup contract: a dump operation, two polymorphic lookups keyed by value or
 * by serialized class name, and a contextual lookup whose type-argument serializers default to an
 * empty list.
 */
package unnamed

import kotlin.reflect.KClass

sealed class SerializersModule {
    abstract fun dumpTo(encoder: fw4)
    abstract fun <T : Any> getPolymorphic(baseClass: KClass<in T>, value: T): qv4<T>?
    abstract fun <T : Any> getPolymorphic(baseClass: KClass<in T>, serializedClassName: String): jp0<T>?
    abstract fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<gf2<*>> = emptyList()): gf2<T>?
}
