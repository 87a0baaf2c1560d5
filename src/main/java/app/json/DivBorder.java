package app.json;

import expression.Expression;

/**
 * A div's border: whether it casts a shadow, and its own shadow, if any.
 */
public final class DivBorder {
    public final Expression hasShadow;
    public final Object shadow;

    public DivBorder(Expression hasShadow, Object shadow) {
        this.hasShadow = hasShadow;
        this.shadow = shadow;
    }
}
