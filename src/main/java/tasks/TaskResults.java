/*
 * Builds a Task that has already failed: a new completion source is given the exception, and its
 * task is returned.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Makes completed tasks.
 */
public final class TaskResults {
    public static Task<Object> failed(Exception e) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }
}
