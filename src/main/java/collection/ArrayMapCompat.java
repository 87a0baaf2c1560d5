package collection;

import java.util.HashMap;

/**
 * A map created with a starting capacity.
 */
public class ArrayMapCompat<K, V> extends HashMap<K, V> {
    public ArrayMapCompat(int capacity) {
        super(capacity);
    }
}
