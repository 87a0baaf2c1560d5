/*
 * Keeps the current indicator style and calls invalidate on each set, so the view draws again with
 * the new style.
 */
package views;

import android.content.Context;
import android.view.View;

import indicator.IndicatorStyle;

/**
 * A page indicator, drawn in its style.
 */
public class IndicatorView extends View {
    public IndicatorStyle style;

    public IndicatorView(Context context) {
        super(context);
    }

    public void setStyle(IndicatorStyle style) {
        this.style = style;
        invalidate();
    }
}
