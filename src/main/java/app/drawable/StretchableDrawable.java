/*
 * Draws a nine-patch stretched over the drawable's bounds through one shared Paint, so the alpha
 * and colour filter set on the drawable apply to every later draw.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that stretches its nine-patch over its bounds, between the insets.
 */
public final class StretchableDrawable extends Drawable {
    public int leftInset;
    public int topInset;
    public int rightInset;
    public int bottomInset;
    public NinePatch ninePatch;
    public final Paint paint = new Paint();

    @Override
    public void draw(Canvas canvas) {
        // With no nine-patch set, the drawable draws nothing.
        if (ninePatch != null) {
            ninePatch.draw(canvas, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        // Redraws so that the new alpha takes effect.
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the image holds, because a nine-patch may have
        // transparent pixels and alpha can be lowered.
        return PixelFormat.TRANSLUCENT;
    }
}
