package transition;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A transition: its duration (negative: unset) and start delay in ms, interpolator and target view
 * ids.
 */
public class BaseTransition {
    public long duration = -1;
    public long startDelay;
    public TimeInterpolator interpolator;
    public final List<Integer> targets = new ArrayList<>();

    public void addTarget(int id) {
        targets.add(id);
    }
}
