package parsing;

/**
 * A JSON value that is missing, of a wrong type or invalid; the message names the key.
 */
public class ParseException extends RuntimeException {
    public ParseException(String message) {
        super(message);
    }
}
