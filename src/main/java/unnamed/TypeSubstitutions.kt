package unnamed

/**
 * Replaces every non-invariant type argument of [type] with a captured type and returns the
 * resulting type, or null when the argument count does not match or nothing needs capturing.
 */
fun substituteCapturedArgs(type: KotlinType, substitutionContext: SubstitutionContext): KotlinType? {
    // A mismatched count would misalign the zip with parameters below, so such types are not
    // captured.
    if (type.arguments.size != type.constructor.parameters.size) return null

    val typeArguments = type.arguments

    // if all arguments are invariant, there is nothing to capture
    val hasNonSpecialProjection = typeArguments.any {
        it.projectionKind != Variance.INVARIANT
    }

    if (!hasNonSpecialProjection) return null

    val parameters = type.constructor.parameters

    val capturedArgs = typeArguments.zip(parameters).map { (projection, typeParam) ->
        if (projection.projectionKind != Variance.INVARIANT) {
            // Only a non-star in-projection supplies a lower type to capture. Out and star
            // captures start with none.
            val typeToCapture = if (!projection.isStarProjection && projection.projectionKind == Variance.IN_VARIANCE) {
                projection.type.unwrap()
            }
            else null
            CapturedTypeProjections.create(CapturedType(substitutionContext, typeToCapture, projection, typeParam))
        }
        else projection
    }

    // make new substitutor with captured args as types to be substituted instead of type parameters
    val substitutor = TypeSubstitutor.create(type.constructor, capturedArgs)
    val substitution = substitutor.substitution

    // initialize captured types we've just created
    typeArguments.forEachIndexed { index, projection ->
        if (projection.projectionKind != Variance.INVARIANT) {
            val typeParam = type.constructor.parameters[index]
            val typeParamUpperBounds = typeParam.upperBounds
            val substitutedUpperBounds = typeParamUpperBounds.map {
                NewKotlinTypeChecker.instance.transform(substitution.substitute(it, Variance.INVARIANT).unwrap())
            }.toMutableList()

            // preserve existing typed args to appear in upper bounds as is
            if (!projection.isStarProjection && projection.projectionKind == Variance.OUT_VARIANCE) {
                substitutedUpperBounds.add(NewKotlinTypeChecker.instance.transform(projection.type.unwrap()))
            }

            // This cast holds because every non-invariant index was replaced by a captured
            // projection above.
            val capturedType = capturedArgs[index].type as CapturedType

            capturedType.constructor.initialize(substitutedUpperBounds)
        }
    }

    // build the type with the captured arguments
    return KotlinTypeFactory.simpleType(
            type.annotations,
            type.constructor,
            capturedArgs,
            type.isMarkedNullable
    )
}
