package values;

/**
 * A URL value of an expression.
 */
public final class Url {
    public final String value;

    public Url(String value) {
        this.value = value;
    }
}
