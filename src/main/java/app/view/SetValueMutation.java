/*
 * Sets a variable's value when invoked; of the constructor's arguments only the value is kept.
 */
package app.view;

import card.CardBinder;

import div.action.DivActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import variables.Variable;

/**
 * Sets the variable to the value.
 */
public final class SetValueMutation implements Function1<Variable, Unit> {
    /**
     * The same value is set on every invocation.
     */
    public final Object value;

    public SetValueMutation(DivActionHandler handler, Object value, CardBinder cardBinder, String name, int kind) {
        this.value = value;
    }

    @Override
    public Unit invoke(Variable variable) {
        variable.setValue(value);
        return Unit.INSTANCE;
    }
}
