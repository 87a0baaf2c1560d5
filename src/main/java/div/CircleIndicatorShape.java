package div;

/**
 * Indicator items drawn as circles.
 */
public final class CircleIndicatorShape extends IndicatorShape {
    public final Circle value;

    public CircleIndicatorShape(Circle value) {
        this.value = value;
    }

    /** A circle of the radius. */
    public static final class Circle {
        public final Dimension radius;

        public Circle(Dimension radius) {
            this.radius = radius;
        }
    }
}
