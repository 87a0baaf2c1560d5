package measurement;

/**
 * A part of the measurement runtime that must be initialised before it is used.
 */
public abstract class MeasurementComponent {
    private volatile boolean initialized;

    protected final void markInitialized() {
        initialized = true;
    }

    public final boolean isInitialized() {
        return initialized;
    }
}
