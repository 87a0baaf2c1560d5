/*
 * Groups child transitions in insertion order; applyOrdering and applyDuration only record their
 * values on the group.
 */
package transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Transitions run together (ordering 0) or one after another (1).
 */
public class TransitionGroup extends BaseTransition {
    public final List<BaseTransition> children = new ArrayList<>();
    public int ordering;

    public void add(BaseTransition transition) {
        children.add(transition);
    }

    public void applyOrdering(int ordering) {
        this.ordering = ordering;
    }

    /**
     * Overwrites the inherited duration field, where a negative value means unset.
     */
    public void applyDuration(long duration) {
        this.duration = duration;
    }
}
