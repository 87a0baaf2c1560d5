package parsing;

/**
 * Receives the parse errors that a reader logs instead of throwing.
 */
public interface ParsingErrorLogger {
    void logError(Exception e);
}
