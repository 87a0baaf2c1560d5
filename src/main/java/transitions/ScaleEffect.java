package transitions;

/**
 * Scales views from or to a scale around a pivot (fractions of the size).
 */
public final class ScaleEffect extends VisibilityEffect {
    public final float scale;
    public final float pivotX;
    public final float pivotY;

    public ScaleEffect(float scale, float pivotX, float pivotY) {
        this.scale = scale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
