/*
 * Groups several appearance transitions into one, held as a TransitionItems list.
 */
package div;

/**
 * Appearance transitions that run together.
 */
public final class AppearanceTransitionSet extends AppearanceTransition {
    public final TransitionItems value;

    public AppearanceTransitionSet(TransitionItems value) {
        this.value = value;
    }
}
