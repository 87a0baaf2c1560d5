package variables;

import observers.VariableObserver;

/**
 * Gives variables by name and lets observers subscribe to them.
 */
public interface VariableSource {
    Variable getVariable(String name);

    void subscribe(VariableObserver observer);
}
