package app.view;

import android.graphics.Rect;

/**
 * The insets that bound the stretchable part of a nine-patch image.
 */
public final class PaddingSource {
    public final Rect insets;

    public PaddingSource(Rect insets) {
        this.insets = insets;
    }
}
