package util;

import app.json.TypedValue;

import card.CardBinder;

import expression.ExpressionResolver;

/**
 * Helpers shared by the action handlers.
 */
public final class ActionUtils {
    /** Adds the error to the card's errors instead of throwing it. */
    public static void reportError(CardBinder cardBinder, Throwable error) {
        cardBinder.errors.add(error);
    }

    public static Object evaluateTypedValue(TypedValue value, ExpressionResolver resolver) {
        return value.value.evaluate(resolver);
    }
}
