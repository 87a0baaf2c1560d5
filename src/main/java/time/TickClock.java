package time;

/**
 * A clock: kind 18 is the wall clock, 17 the uptime clock.
 */
public final class TickClock {
    public final int kind;

    public TickClock(int kind) {
        this.kind = kind;
    }
}
