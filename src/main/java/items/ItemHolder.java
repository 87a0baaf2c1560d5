package items;

/**
 * Holds an item and gives its current snapshot.
 */
public interface ItemHolder {
    Object current();
}
