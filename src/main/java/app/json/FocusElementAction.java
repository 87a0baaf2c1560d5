package app.json;

import expression.Expression;

/**
 * Moves the focus to the card's view with the given id.
 */
public final class FocusElementAction extends TypedAction {
    public final Value value;

    public FocusElementAction(Value value) {
        this.value = value;
    }

    /** The id of the element to focus. */
    public static final class Value {
        public final Expression elementId;

        public Value(Expression elementId) {
            this.elementId = elementId;
        }
    }
}
