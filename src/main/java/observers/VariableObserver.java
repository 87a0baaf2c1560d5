package observers;

/**
 * Watches the variables of a source it subscribes to.
 */
public interface VariableObserver {
}
