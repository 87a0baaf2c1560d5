/*
 * Collects logged events and user properties in memory for a later upload. logEvent stamps an
 * event with the current wall-clock time and passes it to logEventAt, which appends it.
 * setUserProperty keeps one value per name. Both writers are synchronized on the logger.
 */
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the events logged and the user properties set, for the upload that sends them.
 */
public final class EventLogger extends MeasurementComponent {
    public final List<Event> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public EventLogger() {
        // The logger is ready as soon as it exists, so ensureComponentReady accepts it with no
        // further setup.
        markInitialized();
    }

    public void logEvent(String origin, String name, Bundle params) {
        // Passes 0 as the elapsed time and moves origin and name after the bundle to match
        // logEventAt's parameter order.
        logEventAt(System.currentTimeMillis(), 0, params, origin, name);
    }

    public synchronized void logEventAt(long timeMillis, long elapsedMillis, Bundle params, String origin, String name) {
        events.add(new Event(timeMillis, params, origin, name));
    }

    public synchronized void setUserProperty(long timeMillis, Object value, String origin, String name) {
        // A second call with the same name replaces the earlier value.
        userProperties.put(name, value);
    }

    /** A logged event. */
    public static final class Event {
        public final long timeMillis;
        public final Bundle params;
        public final String origin;
        public final String name;

        Event(long timeMillis, Bundle params, String origin, String name) {
            this.timeMillis = timeMillis;
            this.params = params;
            this.origin = origin;
            this.name = name;
        }
    }
}
