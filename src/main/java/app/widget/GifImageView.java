package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An image view that shows a GIF and remembers its URL (null when none is shown).
 */
public class GifImageView extends ImageView {
    public String gifUrl;

    public GifImageView(Context context) {
        super(context);
    }

    public void setGifUrl(String url) {
        this.gifUrl = url;
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
