/*
 * Receives a loaded image and shows it in a GifImageView, choosing an asynchronous decode or a
 * direct bitmap set by platform version.
 */
package app.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import card.CardBinder;
import app.image.LoadedImage;
import app.load.ImageCallback;
import app.widget.GifImageView;

import com.cerbgaming.rb.R;

import java.lang.ref.WeakReference;

/**
 * A target for loading a GIF image into a view.
 */
public final class GifImageTarget extends ImageCallback {
    public final GifImageView imageView;

    public GifImageTarget(CardBinder cardBinder, GifImageBinder binder, GifImageView imageView) {
        super(cardBinder);
        this.imageView = imageView;
    }

    @Override
    public final void clearGifUrl() {
        this.imageView.setGifUrl(null);
    }

    @Override
    public final void onResourceReady(LoadedImage resource) {
        // From Android P (API 28), decoding moves to an ImageDecodeTask on AsyncTask's shared
        // thread pool. The task holds the view only through a WeakReference, so a pending decode
        // does not keep the view reachable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecodeTask task = new ImageDecodeTask(new WeakReference(this.imageView), resource);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        // Before P, the bitmap is set directly, and only this branch sets the image_loaded_flag
        // tag to true here.
        Bitmap bitmap = resource.bitmap;
        GifImageView view = this.imageView;
        view.setImage(bitmap);
        view.setTag(R.id.image_loaded_flag, Boolean.TRUE);
    }
}
