package indicator;

import shapes.ItemStyle;

/**
 * An item drawn as a rounded rectangle of a colour, sizes in px, with an optional stroke.
 */
public final class RoundedRectStyle extends ItemStyle {
    public final int color;
    public final Size size;
    public final Float strokeWidth;
    public final Integer strokeColor;

    public RoundedRectStyle(int color, Size size, Float strokeWidth, Integer strokeColor) {
        this.color = color;
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    /** Width, height and corner radius in px. */
    public static final class Size {
        public final float width;
        public final float height;
        public final float cornerRadius;

        public Size(float width, float height, float cornerRadius) {
            this.width = width;
            this.height = height;
            this.cornerRadius = cornerRadius;
        }
    }
}
