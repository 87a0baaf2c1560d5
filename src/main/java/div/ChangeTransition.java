package div;

/**
 * How an element moves when its bounds change.
 */
public abstract class ChangeTransition {
}
