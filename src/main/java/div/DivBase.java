package div;

/**
 * The data every div element has: its id and its transitions.
 */
public interface DivBase {
    String getId();

    AppearanceTransition getTransitionIn();

    AppearanceTransition getTransitionOut();

    ChangeTransition getTransitionChange();
}
