package imageload;

import android.content.Context;

import config.ImageConfig;

/**
 * The app's image loader: its context and settings.
 */
public final class ImageLoaderImpl {
    public final Context context;
    public final ImageConfig config;

    public ImageLoaderImpl(Context context, ImageConfig config) {
        this.context = context;
        this.config = config;
    }
}
