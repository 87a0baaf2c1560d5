package measurement;

import app.analytics.WorkerScheduler;

/**
 * The measurement runtime and its components.
 */
public class MeasurementService {
    public final WorkerScheduler scheduler;

    public MeasurementService(WorkerScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Throws IllegalStateException if the component is missing or not yet initialised. */
    public static void ensureComponentReady(MeasurementComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!component.isInitialized()) {
            throw new IllegalStateException("Component not initialized");
        }
    }
}
