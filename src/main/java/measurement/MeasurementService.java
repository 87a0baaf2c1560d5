/*
 * Holds the measurement runtime's shared components (worker scheduler, log, stored state, event
 * logger and config) so that other classes reach them through one service. Its static checks make
 * sure a component exists and has been marked initialised before it is used.
 */
package measurement;

import app.analytics.WorkerScheduler;

import measure.AppIdentity;

/**
 * The measurement runtime and its components.
 */
public class MeasurementService {
    public final WorkerScheduler scheduler;
    public final MeasurementLog logger;
    public final MeasurementState state;
    public final EventLogger events;
    public final MeasurementConfig config;
    private final boolean enabled;
    private final ActivityTracker activityTracker;
    private final AppIdentity identity;

    public MeasurementService(WorkerScheduler scheduler, MeasurementLog logger, MeasurementState state, EventLogger events,
            MeasurementConfig config, boolean enabled, ActivityTracker activityTracker, AppIdentity identity) {
        this.scheduler = scheduler;
        this.logger = logger;
        this.state = state;
        this.events = events;
        this.config = config;
        this.enabled = enabled;
        this.activityTracker = activityTracker;
        this.identity = identity;
    }

    /** Whether measurement is on; when off, no session starts. */
    public boolean isEnabled() {
        return enabled;
    }

    public ActivityTracker activityTracker() {
        return activityTracker;
    }

    public AppIdentity getIdentity() {
        return identity;
    }

    /** Throws IllegalStateException if the component is missing or not yet initialised. */
    public static void ensureComponentReady(MeasurementComponent component) {
        // Null is checked first, so a missing component reports "Component not created" instead of
        // failing on the isInitialized call.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!component.isInitialized()) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    /**
     * Both wrappers only delegate to ensureComponentReady, so a logger or state that never called
     * markInitialized fails here in the same way.
     */
    public static void ensureLoggerReady(MeasurementLog logger) {
        ensureComponentReady(logger);
    }

    public static void ensureStateReady(MeasurementComponent state) {
        ensureComponentReady(state);
    }
}
