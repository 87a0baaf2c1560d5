package measurement;

/**
 * Tracks the app's activity across sessions: counts the sessions started.
 */
public final class ActivityTracker {
    public int sessions;

    public void onNewSession() {
        sessions++;
    }
}
