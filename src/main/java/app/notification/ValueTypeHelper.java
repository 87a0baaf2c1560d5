package app.notification;

/**
 * Tells whether a parsed value has the expected type, and what its default is.
 */
public interface ValueTypeHelper {
    boolean isValidType(Object value);

    Object defaultValue();
}
