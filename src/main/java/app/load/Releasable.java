package app.load;

/**
 * Something that holds on to a resource until it is closed.
 */
public interface Releasable {
    void close();
}
