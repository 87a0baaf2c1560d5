package flow;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A value that is replaced atomically.
 */
public final class StateCell {
    private final AtomicReference<Object> value;

    public StateCell(Object initial) {
        value = new AtomicReference<>(initial);
    }

    public Object getValue() {
        return value.get();
    }

    /** Stores update if the cell still holds expect (the same instance). */
    public boolean compareAndSet(Object expect, Object update) {
        return value.compareAndSet(expect, update);
    }
}
