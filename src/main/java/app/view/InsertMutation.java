package app.view;

import card.CardBinder;

import div.action.DivActionHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import variables.Variable;

/**
 * Inserts the value into an array variable at the index, or appends it when the index is null;
 * an index past the array is reported through the card and changes nothing.
 */
public final class InsertMutation implements Function1<Variable, Unit> {
    public final Integer index;
    public final DivActionHandler handler;
    public final CardBinder cardBinder;
    public final Object value;

    public InsertMutation(Integer index, DivActionHandler handler, CardBinder cardBinder, Object value, int kind) {
        this.index = index;
        this.handler = handler;
        this.cardBinder = cardBinder;
        this.value = value;
    }

    @Override
    public Unit invoke(Variable variable) {
        if (index != null && (index < 0 || index > DivActionHandler.getArrayLength(variable))) {
            DivActionHandler.reportIndexOutOfBounds(handler, variable, index, cardBinder);
            return Unit.INSTANCE;
        }
        DivActionHandler.updateJsonArray(handler, variable, list -> {
            List<Object> items = (List<Object>) list;
            items.add(index == null ? items.size() : index, value);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
