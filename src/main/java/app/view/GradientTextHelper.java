package app.view;

import android.widget.TextView;

/**
 * Sizes the gradient of gradient text.
 */
public final class GradientTextHelper {
    /** The width the text gradient spans: the view's width less its left and right padding. */
    public static int resolveSize(GradientTextHelper helper, TextView textView) {
        return textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
    }
}
