package requests;

import collection.ArrayMapCompat;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import concurrent.AsyncJob;
import concurrent.NonReentrantExecutor;

/**
 * Keeps the pending requests by key (guarded by this object), and, built with kind 1, starts a
 * sequenced job: it runs only if its executor can still mark it started, else its future is
 * cancelled.
 */
public final class RequestTracker implements AsyncJob {
    public final ArrayMapCompat<Object, Object> pending = new ArrayMapCompat<>(0);
    private final NonReentrantExecutor executor;
    private final AsyncJob job;

    public RequestTracker(int kind, NonReentrantExecutor executor, AsyncJob job) {
        this.executor = executor;
        this.job = job;
    }

    @Override
    public ListenableFuture<?> call() throws Exception {
        if (!executor.trySetStarted()) {
            return Futures.immediateCancelledFuture();
        }
        return job.call();
    }
}
