package scope;

/**
 * A scope that a holder keeps.
 */
public interface Scope {
}
