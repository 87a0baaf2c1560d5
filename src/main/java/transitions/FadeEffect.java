package transitions;

/**
 * Fades views from or to an alpha.
 */
public final class FadeEffect extends VisibilityEffect {
    public final float alpha;

    public FadeEffect(float alpha) {
        this.alpha = alpha;
    }
}
