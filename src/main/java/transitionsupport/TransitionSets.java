/*
 * Adds each transition of the list to the group in list order; an empty list leaves the group
 * unchanged.
 */
package transitionsupport;

import java.util.List;

import transition.BaseTransition;
import transition.TransitionGroup;

/**
 * Helpers for transition groups.
 */
public final class TransitionSets {
    public static void addAll(TransitionGroup group, List<? extends BaseTransition> transitions) {
        for (BaseTransition transition : transitions) {
            group.add(transition);
        }
    }
}
