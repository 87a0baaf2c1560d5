package res;

import com.cerbgaming.rb.R;

/**
 * Attribute arrays for obtainStyledAttributes, each in ascending order.
 */
public final class StyleableAttrs {
    /** src, srcCompat, tint, tintMode. */
    public static final int[] IMAGE_VIEW = {android.R.attr.src, R.attr.srcCompat, R.attr.tint, R.attr.tintMode};
}
