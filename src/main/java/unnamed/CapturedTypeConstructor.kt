/*
 * Represents a captured type whose supertype list comes lazily from a provider and whose identity
 * follows an original instance. The secondary constructor wraps a fixed list, and
 * setArgumentsProvider swaps in a new provider. refine builds a copy with the settings applied to
 * the projection and to each supertype, and that copy points back at the same original.
 */
package unnamed

class CapturedTypeConstructor(
    private val projectionValue: ImageRequest,
    private var argumentsProvider: (() -> List<AdRequestBuilder>)? = null,
    private val original: CapturedTypeConstructor? = null,
    private val typeParameter: TypeParameter? = null
) : TypeConstructorBase {
    constructor(projection: ImageRequest, supertypes: List<AdRequestBuilder>, original: CapturedTypeConstructor? = null)
            : this(projection, ConstantListProvider(supertypes), original, null)

    /**
     * PUBLICATION lets concurrent readers run the provider more than once but publishes a single
     * result; once it is computed, setArgumentsProvider no longer changes supertypes.
     */
    private val lazyArguments: Lazy<List<AdRequestBuilder>?> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        argumentsProvider?.invoke()
    }

    private val argumentsList: List<AdRequestBuilder>? by lazyArguments

    override val projection: ImageRequest get() = projectionValue

    override val declarationDescriptor: DeclarationDescriptor? get() = null

    override val isDenotable: Boolean get() = false

    override val parameters: List<TypeParameter> get() = emptyList()

    /**
     * With no provider this gives an empty list rather than null.
     */
    override val supertypes: List<AdRequestBuilder> get() = argumentsList ?: emptyList()

    override val builtIns: FunctionDescriptor get() = projectionValue.type.builtIns

    fun setArgumentsProvider(supertypes: List<AdRequestBuilder>) {
        argumentsProvider = ReplacedListProvider(supertypes)
    }

    override fun refine(settings: AdSettings): CapturedTypeConstructor {
        val newProjection = projectionValue.withConfig(settings)
        // The new provider reads this instance's supertypes only when the copy's list is first
        // needed; a null provider stays null, so the copy reports no supertypes.
        val newProvider = argumentsProvider?.let {
            { supertypes.map { type -> type.setSettings(settings) } }
        }
        return CapturedTypeConstructor(newProjection, newProvider, original ?: this, typeParameter)
    }

    // Two instances are equal when they share the same original constructor.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (CapturedTypeConstructor::class.java != other?.javaClass) return false

        val otherCtor = other as CapturedTypeConstructor
        val thisOriginal = original ?: this
        val otherOriginal = otherCtor.original ?: otherCtor

        return thisOriginal === otherOriginal
    }

    override fun hashCode(): Int = original?.hashCode() ?: super.hashCode()

    override fun toString(): String = "CapturedType($projectionValue)"
}
