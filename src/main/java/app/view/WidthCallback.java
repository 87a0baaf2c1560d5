package app.view;

/**
 * Receives a view's width.
 */
public interface WidthCallback {
    void invoke(int width);
}
