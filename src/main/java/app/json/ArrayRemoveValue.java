package app.json;

import expression.Expression;

/**
 * The array variable to remove from and the index to remove.
 */
public final class ArrayRemoveValue {
    public final Expression variableName;
    public final Expression index;

    public ArrayRemoveValue(Expression variableName, Expression index) {
        this.variableName = variableName;
        this.index = index;
    }
}
