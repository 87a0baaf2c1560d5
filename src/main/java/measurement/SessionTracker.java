package measurement;

/**
 * Starts the sessions of its service; it runs on the measurement worker.
 */
public final class SessionTracker extends MeasurementComponent {
    public final MeasurementService service;

    public SessionTracker(MeasurementService service) {
        this.service = service;
        markInitialized();
    }

    /** Throws IllegalStateException off the measurement worker thread. */
    public void assertOnWorker() {
        service.scheduler.checkOnWorker();
    }

    public void assertInitialized() {
        MeasurementService.ensureComponentReady(this);
    }
}
