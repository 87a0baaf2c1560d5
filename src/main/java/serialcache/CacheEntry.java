package serialcache;

import serial.Serializer;

/**
 * A cached serializer lookup; the serializer may be null.
 */
public final class CacheEntry {
    public final Serializer serializer;

    public CacheEntry(Serializer serializer) {
        this.serializer = serializer;
    }
}
