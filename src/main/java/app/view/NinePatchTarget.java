/*
 * Copies insets from a PaddingSource onto a StretchableDrawable. It then builds a nine-patch chunk
 * from the loaded bitmap so that only the region inside those insets stretches, and stores the
 * resulting NinePatch on the drawable. Each inset assignment and the final NinePatch assignment is
 * followed by invalidateSelf, so the drawable redraws after every change.
 */
package app.view;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;

import card.CardBinder;
import app.drawable.StretchableDrawable;
import app.image.LoadedImage;
import app.load.ImageCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A target for applying a 9-patch stretchable bitmap to a {@link StretchableDrawable}.
 * 
 * This is done by constructing a 9-patch chunk from a padding source.
 */
public final class NinePatchTarget extends ImageCallback {
    public final StretchableDrawable drawable;
    public final PaddingSource paddingSource;

    public NinePatchTarget(CardBinder binder, StretchableDrawable stretchableDrawable, PaddingSource paddingSource) {
        super(binder);
        this.drawable = stretchableDrawable;
        this.paddingSource = paddingSource;
    }

    @Override
    public final void onResourceReady(LoadedImage resource) {
        // paddingSource.insets must be non-null when an image arrives, or this line throws.
        Rect paddingRect = this.paddingSource.insets;
        StretchableDrawable stretchable = this.drawable;
        stretchable.bottomInset = paddingRect.bottom;
        stretchable.invalidateSelf();
        stretchable.leftInset = paddingRect.left;
        stretchable.invalidateSelf();
        stretchable.rightInset = paddingRect.right;
        stretchable.invalidateSelf();
        stretchable.topInset = paddingRect.top;
        stretchable.invalidateSelf();
        Bitmap bitmap = resource.bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bottomPadding = stretchable.bottomInset;
        int leftPadding = stretchable.leftInset;
        int rightPadding = stretchable.rightInset;
        int topPadding = stretchable.topInset;
        // The stretch spans run from left to width minus right, and from top to height minus
        // bottom. For example, a 100x40 bitmap with insets of 10 on every side stretches x 10..90
        // and y 10..30. Insets larger than the bitmap would put an end before its start.
        int yStretchEnd = height - bottomPadding;
        int xStretchEnd = width - rightPadding;
        // Nine-patch chunk whose stretch region is bounded by the drawable's insets.
        ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        byte divCount = 2;
        byte colorCount = 9;
        // Layout: a leading byte 1, then counts of two x divs, two y divs and nine colors. Seven
        // zero ints precede the four div ints, and nine color ints follow, giving 4 + 28 + 16 + 36
        // = 84 bytes, the allocated size. Native byte order is used so the ints are laid out in
        // the device's order.
        buffer.put((byte) 1);
        buffer.put(divCount);
        buffer.put(divCount);
        buffer.put((byte) colorCount);
        for (int i = 0; i < 7; i++) {
            buffer.putInt(0);
        }
        buffer.putInt(leftPadding);
        buffer.putInt(xStretchEnd);
        buffer.putInt(topPadding);
        buffer.putInt(yStretchEnd);
        // One color entry for each of the nine regions in the 3x3 grid formed by two x divs and
        // two y divs.
        for (int k = 0; k < 9; k++) {
            buffer.putInt(1);
        }
        byte[] patchBytes = buffer.array();
        // Each loaded image builds a fresh NinePatch that replaces any previous one on the
        // drawable.
        stretchable.ninePatch = new NinePatch(bitmap, patchBytes);
        stretchable.invalidateSelf();
    }
}
