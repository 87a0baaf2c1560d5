/*
 * Holds a page indicator's resolved look: an animation code, item styles for the active, inactive
 * and minimum states, and a placement, all fixed at construction.
 */
package indicator;

import shapes.ItemStyle;

/**
 * A page indicator's look: animation (1, 2 worm, 3 slider), item styles and placement.
 */
public final class IndicatorStyle {
    public final int animation;
    public final ItemStyle active;
    public final ItemStyle inactive;
    public final ItemStyle minimum;
    public final ItemPlacement placement;

    public IndicatorStyle(int animation, ItemStyle active, ItemStyle inactive, ItemStyle minimum,
            ItemPlacement placement) {
        this.animation = animation;
        this.active = active;
        this.inactive = inactive;
        this.minimum = minimum;
        this.placement = placement;
    }
}
