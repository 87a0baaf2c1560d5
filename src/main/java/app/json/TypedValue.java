package app.json;

import expression.Expression;

/**
 * A typed literal of an action: the expression giving its value.
 */
public final class TypedValue {
    public final Expression value;

    public TypedValue(Expression value) {
        this.value = value;
    }
}
