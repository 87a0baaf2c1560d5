package transition;

/**
 * Moves views to their new bounds.
 */
public class BoundsTransition extends BaseTransition {
}
