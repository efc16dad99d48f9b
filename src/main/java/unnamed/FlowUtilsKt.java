/*
 * asFlowCollector returns the same handle, re-typed through an unchecked cast; closeFlow and
 * resetFlow accept a handle and do nothing with it.
 */
package unnamed;

public final class FlowUtilsKt
{
    public static final <T> SuspendHandle<T> asFlowCollector(final SuspendHandle<? super T> continuation) {
        return (SuspendHandle<T>)continuation;
    }
    
    public static final void closeFlow(final SuspendHandle<?> continuation) {
        // Intentionally empty.
    }
    
    public static final void resetFlow(final SuspendHandle<?> continuation) {
        // Intentionally empty.
    }
}
