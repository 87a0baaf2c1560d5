package tracking;

import android.view.View;

import card.BindingCallback;
import card.DataEvent;

import div.DivElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks which divs are shown, and in which view.
 */
public class ViewTracker {
    public final Map<DivElement, View> shown = new HashMap<>();

    public void track(DataEvent event, View view, DivElement div) {
        shown.put(div, view);
    }

    /** Hands the div that leaves the view to the callback. */
    public static void untrack(DataEvent event, View view, DivElement div, BindingCallback callback) {
        callback.invoke(div);
    }
}
