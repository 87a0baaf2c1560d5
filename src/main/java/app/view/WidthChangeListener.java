/*
 * Reports width changes of a pager view to a WidthCallback until closed. It records the width at
 * construction, registers itself as a layout listener, and adds a one-shot pre-draw WidthCheck.
 * onLayoutChange calls back only when the width differs from the last recorded value.
 */
package app.view;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

import app.load.Releasable;

/**
 * Watches for width changes on a view.
 */
public final class WidthChangeListener implements Releasable, View.OnLayoutChangeListener {
    public final View view;
    public final WidthCallback widthCallback;
    public int lastWidth;

    public WidthChangeListener(androidx.viewpager2.widget.r_2 pagerView, WidthCallback widthCallback) {
        this.view = pagerView;
        this.widthCallback = widthCallback;
        this.lastWidth = pagerView.getWidth();
        pagerView.addOnLayoutChangeListener(this);
        OneShotPreDrawListener.add(pagerView, new WidthCheck(pagerView, widthCallback, pagerView));
    }

    @Override
    public final void close() {
        // close removes only the layout listener, not the one-shot pre-draw check.
        this.view.removeOnLayoutChangeListener(this);
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int width = view.getWidth();
        // A layout pass that changes only height or position is ignored. For example, 320 to 320
        // is skipped, while 320 to 480 stores 480 and reports it.
        if (this.lastWidth == width) {
            return;
        }
        this.lastWidth = width;
        this.widthCallback.invoke(width);
    }
}
