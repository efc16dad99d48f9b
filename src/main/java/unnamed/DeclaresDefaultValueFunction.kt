/*
 * Predicate reporting whether a callable declares a default value.
 */
package unnamed

internal val declaresDefaultValueFunction: (CallableDescriptor) -> Boolean =
    CallableDescriptor::declaresDefaultValue
