/*
 * Immutable pairing of a long timestamp with the EntryPayload it belongs to.
 */
package app.model;

public final class TimedEntry {
    public final long timestamp;
    public final EntryPayload payload;

    public TimedEntry(long timestamp, EntryPayload payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
