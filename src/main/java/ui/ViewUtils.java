package ui;

import expression.Expression;

/**
 * Helpers for view properties.
 */
public final class ViewUtils {
    /** The constant expression of value; one shared instance per value, kept in Expression.cache. */
    public static Expression constant(Object value) {
        return Expression.cache.computeIfAbsent(value, Expression.Constant::new);
    }
}
