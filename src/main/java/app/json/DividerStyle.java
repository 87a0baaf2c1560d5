package app.json;

import expression.Expression;

/**
 * A divider's style: its colour (a Number) and its DividerOrientation.
 */
public final class DividerStyle {
    public final Expression color;
    public final Expression orientation;

    public DividerStyle(Expression color, Expression orientation) {
        this.color = color;
        this.orientation = orientation;
    }
}
