package div;

import expression.Expression;

/**
 * Slides an element in or out over an edge.
 */
public final class SlideAppearance extends AppearanceTransition {
    public final Spec value;

    public SlideAppearance(Spec value) {
        this.value = value;
    }

    /** The distance (null: the element's own size), the {@link SlideEdge} and the timing. */
    public static final class Spec extends Timing {
        public final Dimension distance;
        public final Expression edge;

        public Spec(Dimension distance, Expression edge, Expression duration, Expression startDelay,
                Expression interpolator) {
            super(duration, startDelay, interpolator);
            this.distance = distance;
            this.edge = edge;
        }
    }
}
