package transitions;

import transition.BaseTransition;

/**
 * A transition of views that appear (mode 1) or disappear (mode 2).
 */
public abstract class VisibilityEffect extends BaseTransition {
    public int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }
}
