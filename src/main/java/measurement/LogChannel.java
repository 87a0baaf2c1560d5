/*
 * Writes measurement log lines through android.util.Log at a fixed priority and tag; the argument
 * variants join their values after a colon, separated by commas.
 */
package measurement;

import android.util.Log;

/**
 * One channel of the measurement log: writes at its priority under its tag.
 */
public final class LogChannel {
    public final int priority;
    public final String tag;

    public LogChannel(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void log(String message) {
        Log.println(priority, tag, message);
    }

    public void logWithArg(Object arg, String message) {
        // For example, arg 5 with message "Count" writes "Count: 5"; a null arg prints as "null".
        log(message + ": " + arg);
    }

    public void logWithTwoArgs(Object arg0, String message, Object arg1) {
        log(message + ": " + arg0 + ", " + arg1);
    }

    public void logWithThreeArgs(String message, Object arg0, Object arg1, Object arg2) {
        log(message + ": " + arg0 + ", " + arg1 + ", " + arg2);
    }
}
