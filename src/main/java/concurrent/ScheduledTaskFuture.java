package concurrent;

/**
 * The future of a task: running it runs the task once.
 */
public final class ScheduledTaskFuture extends ResultFuture implements Runnable {
    public Runnable task;

    @Override
    public void run() {
        Runnable current = task;
        task = null;
        if (current != null) {
            current.run();
        }
    }
}
