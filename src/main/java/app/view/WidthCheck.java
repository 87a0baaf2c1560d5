package app.view;

import android.view.View;

/**
 * Hands the measured view's width to the callback; it runs before the watched view's next draw.
 */
public final class WidthCheck implements Runnable {
    public final WidthCallback widthCallback;
    public final View measured;

    public WidthCheck(View watched, WidthCallback widthCallback, View measured) {
        this.widthCallback = widthCallback;
        this.measured = measured;
    }

    @Override
    public void run() {
        widthCallback.invoke(measured.getWidth());
    }
}
