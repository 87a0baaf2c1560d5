package div;

import expression.Expression;

/**
 * When a transition runs: its duration and start delay in ms, and its {@link AnimationInterpolator}.
 */
public class Timing {
    public final Expression duration;
    public final Expression startDelay;
    public final Expression interpolator;

    public Timing(Expression duration, Expression startDelay, Expression interpolator) {
        this.duration = duration;
        this.startDelay = startDelay;
        this.interpolator = interpolator;
    }
}
