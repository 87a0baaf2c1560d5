package evaluable;

/**
 * An error met while evaluating an expression.
 */
public class EvaluableException extends RuntimeException {
    public EvaluableException(String message, Throwable cause) {
        super(message, cause);
    }
}
