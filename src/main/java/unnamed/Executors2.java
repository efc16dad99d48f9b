package unnamed;

import java.util.concurrent.Executor;

public class Executors2 {

    /**
     * An Executor that runs each task in the thread that invokes {@link Executor#execute
     * execute}.
     */
    private enum DirectExecutor implements Executor {
        /**
         * Enum singleton: one shared instance with no state.
         */
        INSTANCE;

        @Override
        public void execute(Runnable command) {
            // Runs on the caller's thread before execute returns, so exceptions from command
            // propagate to the caller.
            command.run();
        }
    }

    public static Executor directExecutor() {
        return DirectExecutor.INSTANCE;
    }

    /**
     * Wraps {@code delegate} in a {@link LimitedExecutor} configured with {@code rate}.
     */
    public static Executor limitedExecutor(Executor delegate, int rate) {
        return new LimitedExecutor(delegate, rate);
    }

    /**
     * Wraps {@code delegate} in a {@link SequentialExecutor}.
     *
     * @param delegate The executor on which to schedule the work.
     */
    public static Executor sequentialExecutor(Executor delegate) {
        return new SequentialExecutor(delegate);
    }
}
