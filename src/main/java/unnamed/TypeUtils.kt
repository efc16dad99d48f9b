/*
 * Helpers for type parameters: building a projection from a usage, building a w82 usage with
 * defaults, and finding the erased upper bound of a type parameter.
 */
package unnamed

val javaLangClassId = TypeRef("java.lang.Class")

fun createProjection(typeParameter: TypeParameterDescriptor, usage: w82): wm5 = when {
    // Supertype usages get a projection of the parameter's upper bound type; every other usage
    // projects the parameter itself.
    usage.d() == UsageKind.SUPERTYPE -> {
        SupertypeProjection(
                type = TypeParameters.upperBoundType(typeParameter)
        )
    }
    else -> {
        ParameterProjection(
                parameter = typeParameter
        )
    }
}

fun createTypeUsage(
        kind: UsageKind,
        isNullable: Boolean = false,
        typeParameter: TypeParameterDescriptor? = null
) = w82(
        kind = kind,
        isNullable = isNullable,
        typeParameter = typeParameter
)

// Follows the chain of type-parameter upper bounds until an m20 bound or stopAt is reached.
fun computeErasedUpperBound(
        typeParameter: TypeParameterDescriptor,
        stopAt: TypeParameterDescriptor? = null,
        defaultType: () -> ph2 = {
            ErrorTypes.create("Can't compute erased upper bound of type parameter `$typeParameter`")
        }
): ph2 {
    if (typeParameter === stopAt) return defaultType()
    // Requires at least one upper bound, and only the first one is followed.
    val bound = typeParameter.upperBounds.first()
    return when {
        bound.G0().d() is m20 -> {
            kn5.n(bound)
        }
        else -> {
            // This is the loop guard. With no stopAt, reaching the starting parameter again ends
            // the walk, so T : U, U : T returns defaultType. With T : U and U bounded by an m20
            // type, kn5.n of U's bound is returned.
            val stopAtOrBound = stopAt ?: typeParameter
            // Any first bound whose G0().d() is not m20 is cast to TypeParameterDescriptor.
            var current = bound.G0().d() as TypeParameterDescriptor
            while (current != stopAtOrBound) {
                val parentBound = current.upperBounds.first()
                when (parentBound.G0().d()) {
                    is m20 -> {
                        return kn5.n(parentBound)
                    }
                    else -> {
                        current = parentBound.G0().d() as TypeParameterDescriptor
                    }
                }
            }

            return defaultType()
        }
    }
}
