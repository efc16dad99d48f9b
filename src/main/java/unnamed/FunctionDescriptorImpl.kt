/*
 * Keeps a function declaration's source element, metadata, version table, container source and
 * optional proto alongside what FunctionDescriptorBase holds, and makes copies that carry them
 * over. The constructor hands result, container, adSize, isSpecial, kind and extras (EMPTY when
 * null) to the base, while init stores the rest in this class's own read-only properties.
 * createCopy builds a new instance from the new owner, container, kind, adSize and extras, reusing
 * the stored values.
 */
package unnamed

class FunctionDescriptorImpl(
    result: Result,
    container: ContainerDescriptor?,
    adSize: AdSize2,
    isSpecial: Boolean,
    kind: Kind,
    sourceElement: SourceElement,
    metadata: Metadata,
    versionTable: VersionTable,
    containerSource: ContainerSource,
    proto: ProtoBuf.Function?,
    extras: Extras? = null
) : FunctionDescriptorBase(result, container, adSize, isSpecial, kind, extras ?: Extras.EMPTY),
    FunctionDescriptor {
    override val source: SourceElement
    override val typeTable: Metadata
    override val versionTable: VersionTable
    override val containerSource: ContainerSource
    val proto: ProtoBuf.Function?
    var compatibilityMode: CompatibilityMode = CompatibilityMode.COMPATIBLE

    /**
     * All four modifier flags are fixed to false for every instance.
     */
    override val isExternal: Boolean
        get() = false
    override val isInline: Boolean
        get() = false
    override val isSuspend: Boolean
        get() = false
    override val isExpect: Boolean
        get() = false

    init {
        this.source = sourceElement
        this.typeTable = metadata
        this.versionTable = versionTable
        this.containerSource = containerSource
        this.proto = proto
    }

    override fun createCopy(
        newOwner: DeclarationDescriptor,
        newContainer: ClassDescriptor?,
        kind: Kind,
        name: Identifier?,
        adSize: AdSize2,
        extras: Extras
    ): FunctionDescriptorImpl {
        // newOwner and newContainer are cast to the constructor's parameter types, so an argument
        // of another type throws ClassCastException here.
        val copy = FunctionDescriptorImpl(
            newOwner as Result,
            newContainer as ContainerDescriptor?,
            adSize,
            isSpecial,
            kind,
            source,
            typeTable,
            versionTable,
            containerSource,
            proto,
            extras
        )

        // Needed because every new instance starts at COMPATIBLE; without it a copy would lose a
        // changed mode.
        copy.compatibilityMode = compatibilityMode
        return copy
    }
}
