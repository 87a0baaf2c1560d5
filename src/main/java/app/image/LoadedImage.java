package app.image;

import android.graphics.Bitmap;

/**
 * A loaded image: its decoded bitmap and the encoded bytes it came from.
 */
public final class LoadedImage {
    public final Bitmap bitmap;
    public final byte[] bytes;

    public LoadedImage(Bitmap bitmap, byte[] bytes) {
        this.bitmap = bitmap;
        this.bytes = bytes;
    }
}
