package app.view;

/**
 * Binds GIF images to their views; a GIF target is made for one.
 */
public final class GifImageBinder {
}
