package widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that shows a pager's pages.
 */
public class PagerView extends FrameLayout {
    public PagerView(Context context) {
        super(context);
    }
}
