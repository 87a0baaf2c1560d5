package measurement;

import android.content.SharedPreferences;

/**
 * The measurement state kept in preferences: the session and when activity was last seen.
 */
public final class MeasurementState extends MeasurementComponent {
    public final Stored<Boolean> sessionStartPending;
    public final Stored<Long> lastActivityTime;
    public final Stored<Long> sessionId;
    public final Stored<String> ffrValue;
    private final long sessionTimeoutMillis;

    public MeasurementState(SharedPreferences preferences, long sessionTimeoutMillis) {
        sessionStartPending = new Stored<>(preferences, "session_start_pending", false);
        lastActivityTime = new Stored<>(preferences, "last_activity_time", 0L);
        sessionId = new Stored<>(preferences, "session_id", 0L);
        ffrValue = new Stored<>(preferences, "ffr", null);
        this.sessionTimeoutMillis = sessionTimeoutMillis;
        markInitialized();
    }

    /** Whether more than the session timeout has passed since the last activity. */
    public boolean isSessionExpired(long nowMillis) {
        return nowMillis - lastActivityTime.get() > sessionTimeoutMillis;
    }

    /** A value kept in preferences under its key, with the default it has until set. */
    public static final class Stored<T> {
        private final SharedPreferences preferences;
        private final String key;
        private final T defaultValue;

        Stored(SharedPreferences preferences, String key, T defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            Object value = preferences.getAll().get(key);
            return value == null ? defaultValue : (T) value;
        }

        public void set(T value) {
            SharedPreferences.Editor editor = preferences.edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                editor.putString(key, (String) value);
            }
            editor.apply();
        }
    }
}
