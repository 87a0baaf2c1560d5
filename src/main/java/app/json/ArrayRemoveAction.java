package app.json;

/**
 * Removes an item from an array variable.
 */
public final class ArrayRemoveAction extends TypedAction {
    public final ArrayRemoveValue value;

    public ArrayRemoveAction(ArrayRemoveValue value) {
        this.value = value;
    }
}
