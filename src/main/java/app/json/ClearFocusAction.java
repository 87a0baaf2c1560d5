package app.json;

/**
 * Takes the focus away from the card and hides the keyboard.
 */
public final class ClearFocusAction extends TypedAction {
}
