package measurement;

/**
 * Starts the sessions of its service; it runs on the measurement worker.
 */
public final class SessionTracker extends MeasurementComponent {
    public final MeasurementService b;

    public SessionTracker(MeasurementService service) {
        this.b = service;
        markInitialized();
    }

    /** Throws IllegalStateException off the measurement worker thread. */
    public void assertOnWorker() {
        if (!"Measurement Worker".equals(Thread.currentThread().getName())) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void assertInitialized() {
        MeasurementService.ensureComponentReady(this);
    }
}
