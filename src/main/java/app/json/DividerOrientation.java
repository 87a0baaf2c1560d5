package app.json;

/**
 * Which way a divider runs.
 */
public enum DividerOrientation {
    HORIZONTAL,
    VERTICAL
}
