package values;

/**
 * A date-time value of an expression, in milliseconds since the epoch.
 */
public final class DateTime {
    public final long millis;

    public DateTime(long millis) {
        this.millis = millis;
    }
}
