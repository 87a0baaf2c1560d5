package gmscalls;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

/**
 * The completion sources of calls still in progress.
 */
public final class TaskTracker {
    public final Set<TaskCompletionSource<?>> pendingSources = new HashSet<>();
}
