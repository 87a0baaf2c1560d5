package indicator;

/**
 * Where a page indicator puts its items, in px.
 */
public abstract class ItemPlacement {
}
