package div;

import expression.Expression;

/**
 * A rounded rectangle: its size, corner radius, optional colour and optional stroke.
 */
public final class RoundedRectShape {
    public final Stroke stroke;
    public final Expression backgroundColor;
    public final Dimension itemWidth;
    public final Dimension itemHeight;
    public final Dimension cornerRadius;

    public RoundedRectShape(Stroke stroke, Expression backgroundColor, Dimension itemWidth, Dimension itemHeight,
            Dimension cornerRadius) {
        this.stroke = stroke;
        this.backgroundColor = backgroundColor;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.cornerRadius = cornerRadius;
    }

    /** A stroke: its {@link SizeUnit}, width and colour, each optional. */
    public static final class Stroke {
        public final Expression unit;
        public final Expression width;
        public final Expression color;

        public Stroke(Expression unit, Expression width, Expression color) {
            this.unit = unit;
            this.width = width;
            this.color = color;
        }
    }
}
