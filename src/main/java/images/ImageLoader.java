package images;

import app.load.ImageCallback;

/**
 * Loads images by URL and hands them to a callback.
 */
public interface ImageLoader {
    LoadReference loadImage(String url, ImageCallback callback);

    /** Loads the encoded bytes, as for a GIF. */
    LoadReference loadImageBytes(String url, ImageCallback callback);
}
