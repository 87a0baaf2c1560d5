package measurement;

import android.util.Log;

/**
 * The measurement log: one channel per level, with local, service and remote errors and
 * warnings apart.
 */
public final class MeasurementLog extends MeasurementComponent {
    private static final String TAG = "Measurement";

    public final LogChannel debug = new LogChannel(Log.DEBUG, TAG);
    public final LogChannel error = new LogChannel(Log.ERROR, TAG);
    public final LogChannel serviceError = new LogChannel(Log.ERROR, TAG + "-Service");
    public final LogChannel remoteError = new LogChannel(Log.ERROR, TAG + "-Remote");
    public final LogChannel warning = new LogChannel(Log.WARN, TAG);
    public final LogChannel serviceWarning = new LogChannel(Log.WARN, TAG + "-Service");
    public final LogChannel remoteWarning = new LogChannel(Log.WARN, TAG + "-Remote");
    public final LogChannel verbose = new LogChannel(Log.VERBOSE, TAG);
    public final LogChannel info = new LogChannel(Log.INFO, TAG);

    public MeasurementLog() {
        markInitialized();
    }

    /** A value to log: only its string form is written. */
    public static String wrap(Object value) {
        return String.valueOf(value);
    }
}
