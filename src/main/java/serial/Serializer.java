package serial;

/**
 * Writes and reads values of one class.
 */
public interface Serializer {
}
