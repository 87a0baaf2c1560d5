package core;

import app.json.Action;

import card.CardBinder;

import expression.ExpressionResolver;

/**
 * Runs the actions of a card; returns whether it handled the action.
 */
public interface ActionHandler {
    boolean handleAction(Action action, CardBinder view, ExpressionResolver resolver, String reason);
}
