package app.util;

import java.util.List;

/**
 * Helpers for collections.
 */
public final class CollectionUtils {
    /** The list's numbers as an int array, in order. */
    public static int[] toIntArray(List list) {
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Number) list.get(i)).intValue();
        }
        return result;
    }
}
