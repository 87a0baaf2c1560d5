package storage;

/**
 * The storage that a variables controller keeps its values in.
 */
public interface RawStorage {
}
