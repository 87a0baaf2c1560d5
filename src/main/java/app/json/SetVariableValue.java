package app.json;

import expression.Expression;

/**
 * The variable to set and its new value.
 */
public final class SetVariableValue {
    public final Expression variableName;
    public final TypedValue value;

    public SetVariableValue(Expression variableName, TypedValue value) {
        this.variableName = variableName;
        this.value = value;
    }
}
