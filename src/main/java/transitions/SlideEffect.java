package transitions;

/**
 * Slides views over the edge of a gravity, by a distance in px (-1: the view's own size).
 */
public final class SlideEffect extends VisibilityEffect {
    public final int distance;
    public final int gravity;

    public SlideEffect(int distance, int gravity) {
        this.distance = distance;
        this.gravity = gravity;
    }
}
