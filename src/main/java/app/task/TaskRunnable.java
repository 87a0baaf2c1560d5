package app.task;

import appset.AppSetIdClient;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A Runnable whose kind names the place that made it: 1 a thread factory, 3 an executor. Both run
 * the wrapped task. Kind 4 runs an app-set id client's request and completes a task source with
 * the id or the failure.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object task;
    public final Object source;

    public TaskRunnable(Runnable task, int kind) {
        this.kind = kind;
        this.task = task;
        this.source = null;
    }

    public TaskRunnable(int kind, Object client, Object source) {
        this.kind = kind;
        this.task = client;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 4) {
            TaskCompletionSource<Object> completion = (TaskCompletionSource<Object>) source;
            try {
                completion.setResult(((AppSetIdClient) task).requestId());
            } catch (Exception e) {
                completion.setException(e);
            }
            return;
        }
        ((Runnable) task).run();
    }
}
