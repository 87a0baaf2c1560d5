/*
 * Draws a divider line through the middle of the view, across the width when horizontal and down
 * the height otherwise. Both setters invalidate, so the next draw uses the new colour or
 * direction.
 */
package app.notification;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A divider: a line of its colour across the middle of the view, horizontal or vertical.
 */
public class DividerView extends View {
    public final Paint paint = new Paint();
    /**
     * The line stays horizontal until setHorizontal(false) is called.
     */
    public boolean horizontal = true;

    public DividerView(Context context) {
        super(context);
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The halves are taken in float, so a view 5 pixels high draws its line at y 2.5 rather
        // than 2.
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (horizontal) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        } else {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }
}
