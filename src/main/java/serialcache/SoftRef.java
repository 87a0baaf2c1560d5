package serialcache;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function0;

/**
 * A softly held value, created again once the collector clears it.
 */
public final class SoftRef {
    public volatile SoftReference<Object> reference = new SoftReference<>(null);

    public synchronized Object getOrCreate(Function0<?> factory) {
        Object value = reference.get();
        if (value == null) {
            value = factory.invoke();
            reference = new SoftReference<>(value);
        }
        return value;
    }
}
