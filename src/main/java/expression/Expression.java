package expression;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A value of a div property, read when it is evaluated.
 */
public abstract class Expression {
    /** Constant expressions by value, so that equal constants are one shared instance. */
    public static final ConcurrentHashMap<Object, Expression> cache = new ConcurrentHashMap<>();

    public abstract Object evaluate(ExpressionResolver resolver);

    /** An expression whose value is fixed; equal by value. */
    public static final class Constant extends Expression {
        public final Object value;

        public Constant(Object value) {
            this.value = value;
        }

        @Override
        public Object evaluate(ExpressionResolver resolver) {
            return value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Constant && Objects.equals(value, ((Constant) other).value);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(value);
        }
    }
}
