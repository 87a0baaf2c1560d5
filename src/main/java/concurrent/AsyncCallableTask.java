package concurrent;

/**
 * Runs a job once, unless its future is already done, and completes the future with the job's.
 */
public final class AsyncCallableTask implements Runnable {
    private final ScheduledTaskFuture future;
    private final AsyncJob job;

    public AsyncCallableTask(ScheduledTaskFuture future, AsyncJob job) {
        this.future = future;
        this.job = job;
    }

    @Override
    public void run() {
        if (future.isDone()) {
            return;
        }
        try {
            future.setFuture(job.call());
        } catch (Throwable t) {
            future.setException(t);
        }
    }
}
