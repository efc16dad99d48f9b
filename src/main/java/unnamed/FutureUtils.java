/*
 * Blocks until a future completes, retrying get after each interruption and setting the thread's
 * interrupt flag again once a result or failure arrives.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            V result;
            try {
                result = future.get();
            } catch (InterruptedException e) {
                interrupted = true;
                continue;
            } catch (Throwable e) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                // The failure, including ExecutionException, is rethrown only after the interrupt
                // flag is restored.
                throw e;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }
}
