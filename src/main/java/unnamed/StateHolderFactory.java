/*
 * Abstract provider of a HolderState and an UpdatePolicy, with create returning the default
 * implementation. That implementation makes one HolderState per instance and returns the same one
 * on every call, but asks UpdatePolicy for its default policy on each getPolicy call.
 */
package unnamed;

public abstract class StateHolderFactory {
    public abstract UpdatePolicy getPolicy();

    public abstract HolderState getState();

    static StateHolderFactory create() {
        return new DefaultStateHolder();
    }

    private static final class DefaultStateHolder extends StateHolderFactory {
        private final HolderState state = HolderState.create();

        DefaultStateHolder() {
        }

        @Override
        public HolderState getState() {
            return this.state;
        }

        @Override
        public UpdatePolicy getPolicy() {
            return UpdatePolicy.defaultPolicy();
        }
    }
}
