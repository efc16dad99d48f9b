/*
 * Runs a Callable once on the executor from ReportEnabler as soon as it is constructed, and lets
 * callers block in get() until it finishes. The task stores either the result or the exception and
 * then counts down a one-shot latch in finally. This means get() wakes after success and after
 * failure alike. A stored failure is rethrown from get() wrapped in a RuntimeException.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;

public final class BlockingFuture<T> {
    private T result;
    private CountDownLatch latch;
    private Exception failure;

    public BlockingFuture(Callable<T> callable) {
        latch = new CountDownLatch(1);
        Executor executor = ReportEnabler.getExecutor();
        RunnableFuture<Void> future = new FutureTask<>( () -> {
            try {
                result = callable.call();
            } catch (final Exception ex) {
                failure = ex;
                // Rethrowing also marks the FutureTask as failed, but get() reads only the failure
                // field.
                throw ex;
            } finally {
                if (null != latch) {
                    latch.countDown();
                }
            }
            return null;
        });
        executor.execute(future);
    }

    private final void awaitLatch() {
        if (null == latch) {
            return;
        }
        try {
            latch.await();
        } catch (final InterruptedException iex) {
            // If interrupted, get() returns without waiting, possibly with null, and the interrupt
            // status is restored.
            Thread.currentThread().interrupt();
            return;
        }
    }

    public final T get() {
        awaitLatch();
        if (null != failure) {
            throw new RuntimeException(failure);
        }
        return result;
    }
}
