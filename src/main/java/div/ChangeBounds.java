package div;

/**
 * Moves an element to its new bounds.
 */
public final class ChangeBounds extends ChangeTransition {
    public final Timing value;

    public ChangeBounds(Timing value) {
        this.value = value;
    }
}
