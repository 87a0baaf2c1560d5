package store;

import java.util.HashMap;
import java.util.Map;

import tags.DivTag;

import variables.Variable;

/**
 * The data kept for cards: entries by data tag and variables by name.
 */
public final class DataStore {
    public final Map<DivTag, Object> cache = new HashMap<>();
    public final Map<String, Variable> variables = new HashMap<>();
}
