/*
 * Holds one shared future that is already complete with a null result.
 */
package concurrent;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Futures that are already complete.
 */
public final class ImmediateFuture {
    /**
     * Shareable because a completed future never changes.
     */
    public static final ListenableFuture<Object> NULL_FUTURE = Futures.immediateFuture(null);
}
