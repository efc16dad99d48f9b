/*
 * Picks a Lazy implementation that matches the requested LazyMode: synchronized, publication or
 * unsynchronized.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

class LazyFactory2 {
    public static <T> Lazy<T> createLazy(LazyMode mode, Function0<? extends T> initializer) {
        switch (mode) {
            case SYNCHRONIZED:
                return new SynchronizedLazyValue<>(initializer, null, 2, null);
            case PUBLICATION:
                return new PublicationLazyValue<>(initializer);
            case NONE:
                return new UnsafeLazyValue<>(initializer);
            default:
                // A mode outside the three cases goes to BranchErrors.noBranchMatched.
                BranchErrors.noBranchMatched();
                return null;
        }
    }

    /**
     * Same result as createLazy with SYNCHRONIZED, without the mode switch.
     */
    public static <T> Lazy<T> createSynchronizedLazy(Function0<? extends T> initializer) {
        return new SynchronizedLazyValue<>(initializer, null, 2, null);
    }
}
