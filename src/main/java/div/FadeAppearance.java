package div;

import expression.Expression;

/**
 * Fades an element in or out.
 */
public final class FadeAppearance extends AppearanceTransition {
    public final Spec value;

    public FadeAppearance(Spec value) {
        this.value = value;
    }

    /** The alpha faded from or to, and the timing. */
    public static final class Spec extends Timing {
        public final Expression alpha;

        public Spec(Expression alpha, Expression duration, Expression startDelay, Expression interpolator) {
            super(duration, startDelay, interpolator);
            this.alpha = alpha;
        }
    }
}
