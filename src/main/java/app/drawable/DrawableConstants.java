package app.drawable;

/**
 * Constants of the drawables.
 */
public final class DrawableConstants {
    public static final int DEFAULT_VALUE = 0;
}
