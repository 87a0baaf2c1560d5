package div;

/**
 * How a page indicator moves between items.
 */
public enum IndicatorAnimation {
    SCALE, WORM, SLIDER
}
