package card;

import expression.ExpressionResolver;

/**
 * A card and the resolver that its expressions are evaluated with.
 */
public final class DataEvent {
    public final CardBinder view;
    public final ExpressionResolver resolver;

    public DataEvent(CardBinder view, ExpressionResolver resolver) {
        this.view = view;
        this.resolver = resolver;
    }
}
