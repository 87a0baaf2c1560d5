package util;

import kotlin.collections.ArraysKt;

/**
 * Array helpers.
 */
public final class ArrayUtils {
    /** The first element; NoSuchElementException if the array is empty. */
    public static Object first(Object[] array) {
        return ArraysKt.first(array);
    }
}
