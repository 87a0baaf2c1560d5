/*
 * Holds a page indicator's settings as unevaluated expressions and dimensions, set once in the
 * constructor and public for reading. Colours, sizes and the animation are expressions read when
 * evaluated. The active, inactive and minimum item shapes are rounded rectangles, kept beside a
 * general item shape, a placement and a centre spacing.
 */
package div;

import expression.Expression;

/**
 * A page indicator: item colours, sizes relative to an inactive item, shapes, animation and
 * placement. The optional shapes and placement may be null.
 */
public final class Indicator {
    public final Expression activeItemColor;
    public final Expression inactiveItemColor;
    public final Expression activeItemSize;
    public final Expression minimumItemSize;
    public final Expression animation;
    public final RoundedRectShape activeShape;
    public final RoundedRectShape inactiveShape;
    public final RoundedRectShape inactiveMinimumShape;
    /**
     * A general shape for the items, which is separate from the three per-state rounded shapes
     * above.
     */
    public final IndicatorShape shape;
    public final ItemsPlacement itemsPlacement;
    /**
     * Kept beside itemsPlacement, whose DefaultPlacementSpec also carries a spacing between
     * centres.
     */
    public final Dimension spaceBetweenCenters;

    public Indicator(Expression activeItemColor, Expression inactiveItemColor, Expression activeItemSize,
            Expression minimumItemSize, Expression animation, RoundedRectShape activeShape,
            RoundedRectShape inactiveShape, RoundedRectShape inactiveMinimumShape, IndicatorShape shape,
            ItemsPlacement itemsPlacement, Dimension spaceBetweenCenters) {
        this.activeItemColor = activeItemColor;
        this.inactiveItemColor = inactiveItemColor;
        this.activeItemSize = activeItemSize;
        this.minimumItemSize = minimumItemSize;
        this.animation = animation;
        this.activeShape = activeShape;
        this.inactiveShape = inactiveShape;
        this.inactiveMinimumShape = inactiveMinimumShape;
        this.shape = shape;
        this.itemsPlacement = itemsPlacement;
        this.spaceBetweenCenters = spaceBetweenCenters;
    }
}
