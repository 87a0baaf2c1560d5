package storage;

/**
 * An error met while running statements, with its cause.
 */
public final class StatementError {
    public final String message;
    public final Throwable cause;
    public final int flag;

    public StatementError(String message, Throwable cause, int flag) {
        this.message = message;
        this.cause = cause;
        this.flag = flag;
    }
}
