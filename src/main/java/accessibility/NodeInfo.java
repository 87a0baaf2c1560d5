package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * A node of a virtual view tree, as accessibility services see it.
 */
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
