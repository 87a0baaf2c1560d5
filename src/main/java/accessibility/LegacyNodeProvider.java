/*
 * Answers accessibility queries for the virtual views of a Dispatcher by passing each one on to
 * it: node lookups by id, focus lookups and action requests all go to the owner. Found nodes are
 * unwrapped from NodeInfo to the platform node.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.events.Dispatcher;

/**
 * Answers accessibility services from the owner's virtual nodes: its slots, its focused node
 * and the actions it handles.
 */
public class LegacyNodeProvider extends AccessibilityNodeProvider {
    public final Dispatcher owner;

    public LegacyNodeProvider(Dispatcher owner) {
        this.owner = owner;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return info(owner.lookupSlot(virtualViewId));
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        return info(owner.findNode(focus));
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return owner.handleExtra(virtualViewId, action, arguments);
    }

    /**
     * A null lookup result is passed on as null instead of failing on the .info read.
     */
    private static AccessibilityNodeInfo info(NodeInfo node) {
        return node == null ? null : node.info;
    }
}
