package delegates;

/**
 * What a dispatcher of kind 3 works for.
 */
public interface Delegate {
}
