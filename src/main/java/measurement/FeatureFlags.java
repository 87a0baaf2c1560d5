package measurement;

/**
 * Measurement feature flags, each with its default value.
 */
public final class FeatureFlags {
    /** The longest retry delay, in seconds, for registering triggers. */
    public static final Flag TRIGGER_RETRY_LIMIT = new Flag(8);
    /** Whether a session start carries the elapsed real time. */
    public static final Flag SESSION_ELAPSED_REALTIME = new Flag(Boolean.FALSE);

    /** A flag's value for an app; null asks for the global value. */
    public static final class Flag {
        private final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object get(String appId) {
            return defaultValue;
        }
    }
}
