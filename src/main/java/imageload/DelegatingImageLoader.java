/*
 * Implements ImageLoader by forwarding each call, with its URL and callback, to the wrapped loader
 * and returning that loader's LoadReference unchanged.
 */
package imageload;

import app.load.ImageCallback;

import images.ImageLoader;
import images.LoadReference;

/**
 * Passes each load to the loader it wraps.
 */
public final class DelegatingImageLoader implements ImageLoader {
    private final ImageLoader delegate;

    public DelegatingImageLoader(ImageLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public LoadReference loadImage(String url, ImageCallback callback) {
        return delegate.loadImage(url, callback);
    }

    /**
     * Byte loads go to the delegate's loadImageBytes, not to loadImage.
     */
    @Override
    public LoadReference loadImageBytes(String url, ImageCallback callback) {
        return delegate.loadImageBytes(url, callback);
    }
}
