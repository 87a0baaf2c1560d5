package indicator;

/**
 * A circle's radius in px.
 */
public final class CircleSize {
    public final float radius;

    public CircleSize(float radius) {
        this.radius = radius;
    }
}
