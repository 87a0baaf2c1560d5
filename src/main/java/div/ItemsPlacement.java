package div;

/**
 * How a page indicator places its items.
 */
public abstract class ItemsPlacement {
}
