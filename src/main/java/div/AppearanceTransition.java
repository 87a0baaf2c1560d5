package div;

/**
 * How an element appears or disappears.
 */
public abstract class AppearanceTransition {
}
