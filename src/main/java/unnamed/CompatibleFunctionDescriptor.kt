/*
 * Describes a function that carries a Compatibility value alongside the data held by
 * AbstractFunctionDescriptor. The source element, containing owner, annotations list, visibility
 * record and optional scope resolver are fixed at construction and handed unchanged to substituted
 * copies. The compatibility value is set by initializeWithCompatibility after the base initialize
 * runs, and createSubstitutedCopy copies it into each new descriptor.
 */
package unnamed

internal class CompatibleFunctionDescriptor(
    containingDeclaration: ContainingDeclaration,
    original: FunctionDescriptor?,
    annotations: AdSize2,
    name: ClassName,
    kind: Kind,
    private val sourceElement: SourceElement,
    private val containingOwner: ResourceAccessor,
    private val annotationsList: AnnotationsList,
    private val visibilityRecord: VisibilityRecord,
    private val scopeResolver: ScopeResolver?,
    extras: Extras? = null,
) : AbstractFunctionDescriptor(
    containingDeclaration = containingDeclaration,
    original = original,
    annotations = annotations,
    name = name,
    kind = kind,
    extras = extras ?: Extras.EMPTY
), CompatibilityOwner {

    /**
     * Stays COMPATIBLE until initializeWithCompatibility runs or createSubstitutedCopy overwrites
     * it on a new copy.
     */
    private var compatibility: Compatibility = Compatibility.COMPATIBLE

    override fun getAnnotationsList(): AnnotationsList = annotationsList

    override fun getContextParameters(): List<ContextReceiverParameter> =
        CompatibilityOwner.defaultContextParameters(this)

    override fun getVisibility(): VisibilityRecord = visibilityRecord

    override fun getContainingOwner(): ResourceAccessor = containingOwner

    override fun getSource(): SourceElement = sourceElement

    fun getScopeResolver(): ScopeResolver? = scopeResolver

    fun getCompatibility(): Compatibility = compatibility

    fun initializeWithCompatibility(
        dispatchReceiverParameter: ReceiverParameter?,
        extensionReceiverParameter: ReceiverParameter?,
        typeParameters: List<TypeParameter>,
        valueParameters: List<ValueParameter>,
        returnType: AdRequest2?,
        visibility: Extensibility?,
        modality: Modality,
        userData: Map<UserDataKey<*>, *>,
        compatibility: Compatibility,
    ): AbstractFunctionDescriptor {
        // The base initialize runs before compatibility is stored, so if initialize throws, the
        // previous compatibility value is kept.
        val initialized = initialize(
            dispatchReceiverParameter = dispatchReceiverParameter,
            extensionReceiverParameter = extensionReceiverParameter,
            typeParameters = typeParameters,
            valueParameters = valueParameters,
            returnType = returnType,
            visibility = visibility,
            modality = modality,
            userData = userData
        )
        this.compatibility = compatibility
        return initialized
    }

    override fun createSubstitutedCopy(
        newOwner: ContainingDeclaration,
        original: ClassDescriptor?,
        kind: Kind,
        newName: ClassName?,
        annotations: AdSize2,
        extras: Extras,
    ): CopiedFunctionDescriptor {
        // A non-null original that is not a FunctionDescriptor makes this cast throw
        // ClassCastException; null passes through as null.
        val function = original as FunctionDescriptor?
        val resolvedName = newName ?: getName()
        // The owner, annotations, kind and extras come from the arguments, and the name falls back
        // to this descriptor's name. Source, containing owner, annotations list, visibility and
        // scope resolver are reused from this instance.
        val copy = CompatibleFunctionDescriptor(
            containingDeclaration = newOwner,
            original = function,
            annotations = annotations,
            name = resolvedName,
            kind = kind,
            sourceElement = getSource(),
            containingOwner = getContainingOwner(),
            annotationsList = getAnnotationsList(),
            visibilityRecord = getVisibility(),
            scopeResolver = getScopeResolver(),
            extras = extras
        )
        // The constructor always starts a copy at COMPATIBLE, so without this assignment a copy
        // would lose a value set through initializeWithCompatibility.
        copy.compatibility = compatibility
        return copy
    }
}
