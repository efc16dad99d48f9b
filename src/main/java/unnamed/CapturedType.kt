/*
 * Represents a captured type projection whose bounds come from the projection's kind and type. The
 * upper bound is the projected type only for an out projection and otherwise the built-ins
 * nullable Any type; the lower bound is the projected type only for an in projection and otherwise
 * Nothing. Copies made by the with and refine methods keep the same constructor, and member lookup
 * always returns an error scope.
 */
package unnamed

class CapturedType(
    private val projection: TypeProjection,
    private val constructor: TypeConstructor = CapturedTypeConstructor(projection),
    private val nullable: Boolean = false,
    override val annotations: AdSize2 = AdSize2.empty()
) : KotlinType(), TypeBoundsHolder, CapturedTypeMarker {
    private fun resolveVariance(variance: Variance, defaultType: AdRequest2): AdRequest2 {
        var result = defaultType
        if (projection.getProjectionKind() === variance) {
            result = projection.getType()
        }
        return result
    }

    override val upperBound: AdRequest2
        get() {
            val variance = Variance.OUT_VARIANCE // upper

            return resolveVariance(variance, BuiltInsHelper.builtIns(this).nullableAnyType)
        }

    override fun getArguments(): List<TypeProjection?> = emptyList()

    override fun getConstructor(): TypeConstructor = constructor

    override val isMarkedNullable: Boolean = nullable

    override val lowerBound: AdRequest2
        get() {
            val variance = Variance.IN_VARIANCE
            return resolveVariance(variance, BuiltInsHelper.builtIns(this).nothingType)
        }

    override fun withNullability(nullable: Boolean): CapturedType {
        // Same nullability returns this instance instead of a copy.
        if (nullable == this.nullable) {
            return this
        }
        return CapturedType(projection, constructor, nullable, annotations)
    }

    override fun withAnnotations(annotations: AdSize2): CapturedType =
        CapturedType(projection, constructor, this.nullable, annotations)

    override fun refine(refiner: AdSettings): CapturedType {
        // Only the projection is refined; constructor, nullability and annotations are carried
        // over unchanged.
        return CapturedType(projection.refine(refiner)!!, constructor, this.nullable, this.annotations)
    }

    override val memberScope: MemberScope
        get() {
            return ErrorUtils.createErrorScope(
                "No member resolution should be done on captured type, it used only during constraint system resolution",
                true
            )
        }

    override fun setSettings(refiner: AdSettings): AdRequestBuilder = this.refine(refiner)

    override fun hasSameConstructor(type: AdRequest2): Boolean {
        // Reference identity, so only types sharing this exact constructor object match, as the
        // copies above do.
        return this.constructor === type.constructor
    }

    override fun makeNullableAsSpecified(nullable: Boolean): KotlinType =
        this.withNullability(nullable)

    override fun replaceAnnotations(annotations: AdSize2): KotlinType =
        this.withAnnotations(annotations)

    /**
     * A trailing question mark is appended when the type is marked nullable.
     */
    override fun toString(): String = "Captured(" + projection + ')' + (if (this.isMarkedNullable) "?" else "")
}
