package border;

import app.json.DivBorder;

/**
 * Border helpers.
 */
public final class BorderUtils {
    /** True when the border draws its own shadow, so the default elevation is not used. */
    public static boolean excludesElevation(DivBorder border) {
        return border.shadow != null;
    }
}
