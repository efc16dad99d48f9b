/*
 * Holds a reference to a class, either as a class id with an array depth or as a ready type, and
 * turns it back into a type. The factory peels array layers off a type, counting them, and then
 * picks by the classifier: a class with an id becomes a NormalClass, a class without one becomes a
 * LocalClass that keeps the whole original type, and a type parameter becomes the root class with
 * depth 0. resolveType rebuilds the type from the stored value, and getType wraps that result as
 * the argument of the KClass type.
 */
package unnamed

class ClassReferenceValue : BaseSetting<ClassReferenceValue.Value> {
    constructor(classId: NormalClassValue) : this(Value.NormalClass(classId))

    constructor(classId: Key, arrayDimensions: Int) : this(NormalClassValue(classId, arrayDimensions))

    constructor(value: Value) : super(value)

    override fun getType(module: ConfigHolder): AdRequest {
        return TypeFactory.createType(AnnotationSet.empty(), module.getBuiltIns().getKClass(), listOf(TypeArgument(resolveType(module))))
    }

    fun resolveType(module: ConfigHolder): AdRequest {
        when (value) {
            is Value.LocalClass -> return (value as Value.LocalClass).type

            is Value.NormalClass -> {
                // Pulls the two components out of the stored NormalClassValue, in the order that
                // class declares them.
                val (classId, arrayDimensions) = (value as Value.NormalClass).value
                // Look the class up; an error type stands in when it can't be found
                val clazz = ClassLookup.findClass(module, classId)
                // When the lookup fails, an error type naming the class id and depth is returned,
                // and no array layers are added.
                if (clazz == null) {
                    val error = ErrorTypes.createErrorType("Unresolved type: $classId (arrayDimensions=$arrayDimensions)")
                    return error
                }

                var type = TypeHelpers.starProjected(clazz.getDefaultType())
                // Each pass wraps the current type in one more invariant array. With depth 2 the
                // class type is wrapped twice, giving an array of arrays of it.
                repeat(arrayDimensions) {
                    type = module.getBuiltIns().getArrayType(Variance.INVARIANT, type)
                }

                return type
            }
        }
    } // end of resolveType

    sealed class Value {
        // Name of the class, arrayDimensions:Int
        // Class is not necessarily resolvable

        data class NormalClass(val value: NormalClassValue) : Value() {
            val arrayDimensions get() = value.arrayDimensions
            val classId get() = value.classId
        }

        // Used when the type has no class id, so it can't be a NormalClass.
        data class LocalClass(val type: AdRequest) : Value()
    }

    companion object Factory {
        fun create(argType: AdRequest): BaseSetting<*>? {
            // Invalid types give no value at all, so callers must handle null.
            if (TypeChecks.isInvalid(argType)) return null

            var type = argType
            var arrayDimensions = 0
            // Array<Array<Foo>> loops twice, leaving Foo and depth 2. single() throws if an array
            // type does not have exactly one argument.
            while (BuiltInTypes.isArray(type)) {
                type = type.getArguments().single().type
                arrayDimensions++
            }

            when (val classifier = type.getConstructor().getDeclaration()) {
                is Result -> {
                    // A LocalClass stores argType rather than the peeled type, so the array layers
                    // are kept inside the type itself instead of in a depth count.
                    val classId = classifier.getClassId() ?: return ClassReferenceValue(Value.LocalClass(argType))
                    return ClassReferenceValue(classId, arrayDimensions)
                }
                is TypeParameter -> return ClassReferenceValue(Key.topLevel(BuiltInTypes.NAMES.rootClass.toQualifiedName()), 0)
                else -> return null
            }
        }
    }
}
