package indicator;

import shapes.ItemStyle;

/**
 * An item drawn as a circle of a colour.
 */
public final class CircleStyle extends ItemStyle {
    public final int color;
    public final CircleSize size;

    public CircleStyle(int color, CircleSize size) {
        this.color = color;
        this.size = size;
    }
}
