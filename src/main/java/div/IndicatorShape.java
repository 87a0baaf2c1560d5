package div;

/**
 * The shape of a page indicator's items.
 */
public abstract class IndicatorShape {
}
