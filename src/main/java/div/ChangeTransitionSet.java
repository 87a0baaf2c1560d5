package div;

/**
 * Change transitions that run together.
 */
public final class ChangeTransitionSet extends ChangeTransition {
    public final TransitionItems value;

    public ChangeTransitionSet(TransitionItems value) {
        this.value = value;
    }
}
