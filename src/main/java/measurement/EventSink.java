package measurement;

import android.os.Bundle;

/**
 * Receives events that clients log.
 */
public interface EventSink {
    void onEvent(String appId, String name, Bundle params);
}
