package measurement;

/**
 * The measurement settings of each app.
 */
public final class MeasurementConfig {
    /** Whether the flag is on for the app; a null app id asks for the global value. */
    public boolean isFlagEnabled(String appId, FeatureFlags.Flag flag) {
        return Boolean.TRUE.equals(flag.get(appId));
    }
}
