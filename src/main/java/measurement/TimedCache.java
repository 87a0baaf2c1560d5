package measurement;

import java.time.Clock;

/**
 * A cache whose entries age by its clock.
 */
public final class TimedCache {
    public final Clock clock;

    public TimedCache(Clock clock) {
        this.clock = clock;
    }
}
