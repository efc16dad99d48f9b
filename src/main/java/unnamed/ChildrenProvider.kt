package unnamed

/**
 * Neighbours in the search over parameters: the originals of the descriptors each one overrides.
 */
internal val childrenProvider = GraphSearch.Neighbors<CallableDescriptor> { current ->
    current.overriddenDescriptors().map { it.original() }
}
