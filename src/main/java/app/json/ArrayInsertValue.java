package app.json;

import expression.Expression;

/**
 * The array variable to insert into, the index (null appends) and the value to insert.
 */
public final class ArrayInsertValue {
    public final Expression variableName;
    public final Expression index;
    public final TypedValue value;

    public ArrayInsertValue(Expression variableName, Expression index, TypedValue value) {
        this.variableName = variableName;
        this.index = index;
        this.value = value;
    }
}
