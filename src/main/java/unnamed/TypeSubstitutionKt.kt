/*
 * Adjusts type-argument projections against the variance of their type parameters. This happens
 * either per lookup inside a wrapped TypeSubstitutor or eagerly for every argument of an
 * IntersectionTypeDescriptor, with combineProjection as the shared rule.
 */
package unnamed

fun substituteProjection(projection: AdRequest, parameter: TypeParameter?): AdRequest {
    return combineProjection(projection, parameter)
}

fun toType(projection: AdRequest): AdRequest2 {
    return CapturedType(projection)
}

fun isSpecialType(type: AdRequest2): Boolean {
    return type.typeConstructor() is SpecialType
}

private fun combineProjection(projection: AdRequest, parameter: TypeParameter?): AdRequest {
    // The projection is returned unchanged when there is no parameter to compare against or it is
    // invariant.
    if (parameter == null || projection.body == Variance.INVARIANT) {
        return projection
    }
    // When the variances match, the projection's type is kept, and it is read lazily through
    // LazyType when isEnabled is true.
    if (parameter.variance == projection.body) {
        if (projection.isEnabled()) {
            return TypeProjectionImpl(LazyType(ErrorTypes.DEFAULT) { projection.type })
        }
        return TypeProjectionImpl(projection.type)
    }
    // When the variances differ, the whole projection is wrapped as a CapturedType.
    return TypeProjectionImpl(toType(projection))
}

fun substituteType(descriptor: TypeDescriptor, nullable: Boolean = true): TypeDescriptor {
    if (descriptor !is IntersectionTypeDescriptor) {
        return object : TypeSubstitutor(descriptor) {
            override fun approximateCapturedTypes(): Boolean {
                return nullable
            }

            /**
             * Each lookup post-processes the inherited result using the key's classifier, passing
             * null when that classifier is not a TypeParameter.
             */
            override fun get(key: AdRequest2): AdRequest? {
                val invoke = super.get(key)

                return if (invoke != null) {
                    val typeConstructor = key.typeConstructor()
                    val classifier = typeConstructor.declarationDescriptor()
                    val parameter = classifier as? TypeParameter
                    substituteProjection(invoke, parameter)
                } else {
                    null
                }
            }
        }
    }

    val parameters = descriptor.parameters()
    val projections = descriptor.projections()
    val parameters2 = descriptor.parameters()
    // zip pairs projections and parameters by index and stops at the shorter list.
    val zipped = projections.zip(parameters2) { projection, parameter ->
        combineProjection(projection, parameter)
    }

    return IntersectionTypeDescriptor(parameters, zipped.toTypedArray(), nullable)
}
