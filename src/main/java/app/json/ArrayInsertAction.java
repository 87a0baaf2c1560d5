package app.json;

/**
 * Inserts an item into an array variable.
 */
public final class ArrayInsertAction extends TypedAction {
    public final ArrayInsertValue value;

    public ArrayInsertAction(ArrayInsertValue value) {
        this.value = value;
    }
}
