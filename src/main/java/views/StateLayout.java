package views;

import android.content.Context;
import android.widget.FrameLayout;

import div.DivElement;

/**
 * The view of a state: its path and the div of its active state.
 */
public class StateLayout extends FrameLayout {
    public String path;
    public DivElement div;

    public StateLayout(Context context) {
        super(context);
    }
}
