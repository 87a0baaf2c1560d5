package app.model;

/**
 * The payload of a timed entry.
 */
public class EntryPayload {
}
