package providers;

import variables.Variable;

/**
 * Gives variables by name; null for an unknown name.
 */
public interface VariableProvider {
    Variable get(String name);
}
