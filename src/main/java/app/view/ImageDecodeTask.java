/*
 * Decodes the image's bytes into a drawable off the main thread, then on the main thread shows it
 * in the view, if the view still exists, falling back to the image's bitmap when decoding failed.
 */
package app.view;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import app.image.LoadedImage;
import app.widget.GifImageView;

import com.cerbgaming.rb.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * Decodes an image in the background, then shows it (or the bitmap) in the view and tags it loaded.
 */
final class ImageDecodeTask extends AsyncTask<Void, Void, Drawable> {
    /**
     * Weak, so a pending decode does not keep a discarded view alive.
     */
    final WeakReference<GifImageView> viewRef;
    final LoadedImage image;

    ImageDecodeTask(WeakReference<GifImageView> viewRef, LoadedImage image) {
        this.viewRef = viewRef;
        this.image = image;
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        try {
            return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(image.bytes)));
        } catch (IOException e) {
            // A null result makes onPostExecute show the bitmap instead.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        GifImageView view = viewRef.get();
        if (view == null) {
            return;
        }
        if (drawable == null) {
            view.setImage(image.bitmap);
        } else {
            view.setImageDrawable(drawable);
            // Animated drawables only play once started.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
        // Set in both branches, so a failed decode still counts as loaded.
        view.setTag(R.id.image_loaded_flag, Boolean.TRUE);
    }
}
