package timing;

import java.time.Clock;

/**
 * The clocks that timed caches read.
 */
public final class Clocks {
    public static final Clock DEFAULT = Clock.systemUTC();
}
