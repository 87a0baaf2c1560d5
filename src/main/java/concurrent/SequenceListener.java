package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Watches a sequenced task: once it is done the sequence's tail follows the previous tail; when
 * the caller cancels it before it starts, the task is cancelled and never runs.
 */
public final class SequenceListener implements Runnable {
    private final ScheduledTaskFuture task;
    private final ResultFuture tail;
    private final ListenableFuture<?> previousTail;
    private final ListenableFuture<?> output;
    private final NonReentrantExecutor executor;

    public SequenceListener(ScheduledTaskFuture task, ResultFuture tail, ListenableFuture<?> previousTail,
            ListenableFuture<?> output, NonReentrantExecutor executor, int kind) {
        this.task = task;
        this.tail = tail;
        this.previousTail = previousTail;
        this.output = output;
        this.executor = executor;
    }

    @Override
    public void run() {
        if (task.isDone()) {
            tail.setFuture(previousTail);
        } else if (output.isCancelled() && executor.trySetCancelled()) {
            task.cancel(false);
        }
    }
}
