package measurement;

import app.analytics.WorkerScheduler;

/**
 * The measurement runtime and its components.
 */
public class MeasurementService {
    public final WorkerScheduler scheduler;
    public final MeasurementLog logger;

    public MeasurementService(WorkerScheduler scheduler, MeasurementLog logger) {
        this.scheduler = scheduler;
        this.logger = logger;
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

    public static void ensureLoggerReady(MeasurementLog logger) {
        ensureComponentReady(logger);
    }

    public static void ensureStateReady(MeasurementComponent state) {
        ensureComponentReady(state);
    }
}
