package app.task;

/**
 * A Runnable whose kind names the place that made it: 1 a thread factory, 3 an executor. Both run
 * the wrapped task.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object task;

    public TaskRunnable(Runnable task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        ((Runnable) task).run();
    }
}
