package ids;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each div id its own view id, the same on every call.
 */
public final class ViewIdMapper {
    private final Map<String, Integer> ids = new HashMap<>();

    public synchronized int viewId(String id) {
        return ids.computeIfAbsent(id, key -> View.generateViewId());
    }
}
