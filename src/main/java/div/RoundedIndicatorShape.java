package div;

/**
 * Indicator items drawn as rounded rectangles.
 */
public final class RoundedIndicatorShape extends IndicatorShape {
    public final RoundedRectShape value;

    public RoundedIndicatorShape(RoundedRectShape value) {
        this.value = value;
    }
}
