/*
 * Fetches a drawable for a resource id from the given context through ContextCompat, which applies
 * the context's theme.
 */
package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads drawables from resources.
 */
public final class ResourceDrawables {
    public static Drawable get(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
