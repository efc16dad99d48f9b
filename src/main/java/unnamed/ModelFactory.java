/*
 * Chooses the adapter for a model from its descriptor's options.
 */
package unnamed;

public final class ModelFactory {

    /**
     * When the descriptor's options are enabled, the result is a DescriptorModelAdapter that also
     * holds the descriptor; otherwise it is a plain ModelAdapter built from the context alone.
     */
    public static final ModelAdapter create(ModelContext modelContext, ModelDescriptor descriptor) {
        return descriptor.getOptions().isEnabled() ? new DescriptorModelAdapter(modelContext, descriptor) : new ModelAdapter(modelContext);
    }
}
