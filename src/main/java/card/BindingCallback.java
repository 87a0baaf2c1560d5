package card;

import div.DivElement;

import tracking.ViewTracker;

/**
 * Called for each div that a view no longer shows; kind 0 stops tracking it.
 */
public final class BindingCallback {
    public final int kind;
    public final ViewTracker tracker;
    public final DataEvent event;

    public BindingCallback(int kind, ViewTracker tracker, DataEvent event) {
        this.kind = kind;
        this.tracker = tracker;
        this.event = event;
    }

    public void invoke(DivElement div) {
        tracker.shown.remove(div);
    }
}
