package app.json;

/**
 * Sets a variable to a new value.
 */
public final class SetVariableAction extends TypedAction {
    public final SetVariableValue value;

    public SetVariableAction(SetVariableValue value) {
        this.value = value;
    }
}
