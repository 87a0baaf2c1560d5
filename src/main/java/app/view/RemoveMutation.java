package app.view;

import card.CardBinder;

import div.action.DivActionHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import variables.Variable;

/**
 * Removes the item at the index from an array variable; an index outside the array is reported
 * through the card and changes nothing.
 */
public final class RemoveMutation implements Function1<Variable, Unit> {
    public final int index;
    public final DivActionHandler handler;
    public final CardBinder cardBinder;

    public RemoveMutation(int index, DivActionHandler handler, CardBinder cardBinder) {
        this.index = index;
        this.handler = handler;
        this.cardBinder = cardBinder;
    }

    @Override
    public Unit invoke(Variable variable) {
        if (index < 0 || index >= DivActionHandler.getArrayLength(variable)) {
            DivActionHandler.reportIndexOutOfBounds(handler, variable, index, cardBinder);
            return Unit.INSTANCE;
        }
        DivActionHandler.updateJsonArray(handler, variable, list -> {
            ((List<?>) list).remove(index);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
