/*
 * Wraps a name resolver so that failed resolutions are retried through a backoff scheduler.
 * Listeners passed to d are wrapped. An error is forwarded and then a retry is scheduled on the
 * serial executor. Each result is forwarded with a ResolutionStateListener under listenerKey,
 * which resets the backoff on success and schedules a retry on failure. c resets the backoff after
 * the delegate's own c.
 */
package unnamed;

final class RetryingNameResolverWrapper extends DelegatingNameResolver {
    private final io.grpc.r delegate;
    private final ResolutionRetryScheduler backoffPolicy;
    private final SerialExecutor executor;

    /**
     * Attribute key under which the wrapper stores its ResolutionStateListener in a forwarded
     * result.
     */
    static final io.grpc.a.c<ResolutionStateListener> listenerKey = io.grpc.a.c.a("io.grpc.internal.RetryingNameResolver.RESOLUTION_RESULT_LISTENER_KEY");

    RetryingNameResolverWrapper(io.grpc.r nameResolver, ResolutionRetryScheduler backoffPolicy, SerialExecutor executor) {
        super(nameResolver);
        this.delegate = nameResolver;
        this.backoffPolicy = backoffPolicy;
        this.executor = executor;
    }

    @Override
    public void c() {
        super.c();
        backoffPolicy.reset();
    }

    @Override
    public void d(io.grpc.r.e listener) {
        super.d(new WrappedResolutionListener(listener));
    }

    class RetryRunnable implements Runnable {
        RetryRunnable() {
        }

        @Override // java.lang.Runnable
        public void run() {
            // A retry calls b() on this wrapper.
            RetryingNameResolverWrapper.this.b();
        }
    }

    class ResolutionStateListener {
        ResolutionStateListener() {
        }

        public void onResolutionFinished(boolean resolutionStatus) {
            if (resolutionStatus) {
                RetryingNameResolverWrapper.this.backoffPolicy.reset();
            } else {
                RetryingNameResolverWrapper.this.backoffPolicy.schedule(new RetryRunnable());
            }
        }
    }

    private class WrappedResolutionListener extends io.grpc.r.e {
        private io.grpc.r.e delegateListener;

        WrappedResolutionListener(io.grpc.r.e listener) {
            this.delegateListener = listener;
        }

        @Override
        public void a(io.grpc.v error) {
            this.delegateListener.a(error);
            final WrappedResolutionListener outerThis = this;
            // Scheduling runs through the serial executor, so it is ordered with the other work
            // submitted there.
            RetryingNameResolverWrapper.this.executor.execute(() -> outerThis.outer().backoffPolicy.schedule(outerThis.outer().new RetryRunnable()));
        }

        @Override
        public void c(io.grpc.r.g resolutionResult) {
            // A result that does not yet carry listenerKey gets a new ResolutionStateListener
            // under that key and is forwarded rebuilt. One that already carries it is reported
            // through CoroutineErrors.fail and not forwarded, because a resolver may only be
            // wrapped once.
            if (resolutionResult.b().b(listenerKey) == null) {
                this.delegateListener.c(resolutionResult.e().c(resolutionResult.b().d().d(listenerKey, new ResolutionStateListener()).a()).a());
            } else {
                CoroutineErrors.fail("RetryingNameResolver can only be used once to wrap a NameResolver");
            }
        }

        private RetryingNameResolverWrapper outer() {
            return RetryingNameResolverWrapper.this;
        }
    }
}
