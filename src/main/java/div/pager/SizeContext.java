/*
 * Bundles a page item, display metrics and an expression resolver.
 */
package div.pager;

import app.json.PageItem;

import android.util.DisplayMetrics;

import expression.ExpressionResolver;

public final class SizeContext {
    public final PageItem state;
    public final DisplayMetrics metrics;
    public final ExpressionResolver resolver;

    public SizeContext(PageItem state, DisplayMetrics displayMetrics, ExpressionResolver expressionResolver) {
        // Null checks: a null item or resolver throws NullPointerException, while the metrics are
        // not checked and may be null.
        state.getClass();
        expressionResolver.getClass();
        this.state = state;
        this.metrics = displayMetrics;
        this.resolver = expressionResolver;
    }
}
