package items;

/**
 * A snapshot of an item.
 */
public class ItemSnapshot {
}
