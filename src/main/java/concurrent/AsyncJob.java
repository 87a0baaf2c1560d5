package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A job that starts asynchronous work and returns its future.
 */
public interface AsyncJob {
    ListenableFuture<?> call() throws Exception;
}
