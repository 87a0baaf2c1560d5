package shapes;

/**
 * How a page indicator draws an item.
 */
public abstract class ItemStyle {
}
