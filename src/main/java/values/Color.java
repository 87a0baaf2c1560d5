package values;

/**
 * A colour value of an expression, as ARGB.
 */
public final class Color {
    public final int argb;

    public Color(int argb) {
        this.argb = argb;
    }
}
