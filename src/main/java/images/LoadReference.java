package images;

/**
 * A handle of a started image load.
 */
public final class LoadReference {
}
