package logging;

import android.util.Log;

/**
 * The library's log: writes through android.util.Log and never throws.
 */
public final class Logger {
    private static final String TAG = "Div";

    public static void log() {
        Log.d(TAG, "Event logged");
    }

    public static void reportUnexpected(String message) {
        Log.w(TAG, message);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }
}
