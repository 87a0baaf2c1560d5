package div;

import expression.Expression;

/**
 * A size: a number and its {@link SizeUnit}.
 */
public final class Dimension {
    public final Expression value;
    public final Expression unit;

    public Dimension(Expression value, Expression unit) {
        this.value = value;
        this.unit = unit;
    }
}
