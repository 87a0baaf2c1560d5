package app.view;

import app.json.Action;

import card.CardBinder;

import core.ActionHandler;

import expression.ExpressionResolver;

/**
 * Binds divs to views and dispatches their actions.
 */
public class ViewBinder {
    /** Hands the action and the reason it runs for to the handler; returns whether it was handled. */
    public boolean dispatchAction(CardBinder view, ExpressionResolver resolver, Action action, String reason, String actionId,
            ActionHandler handler) {
        return handler.handleAction(action, view, resolver, reason);
    }
}
