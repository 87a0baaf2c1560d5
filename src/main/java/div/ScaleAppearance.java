package div;

import expression.Expression;

/**
 * Scales an element in or out around a pivot.
 */
public final class ScaleAppearance extends AppearanceTransition {
    public final Spec value;

    public ScaleAppearance(Spec value) {
        this.value = value;
    }

    /** The scale, the pivot as fractions of the size, and the timing. */
    public static final class Spec extends Timing {
        public final Expression scale;
        public final Expression pivotX;
        public final Expression pivotY;

        public Spec(Expression scale, Expression pivotX, Expression pivotY, Expression duration, Expression startDelay,
                Expression interpolator) {
            super(duration, startDelay, interpolator);
            this.scale = scale;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }
    }
}
