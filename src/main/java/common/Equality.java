/*
 * Compares two possibly null objects; two nulls count as equal.
 */
package common;

import java.util.Objects;

/**
 * Null-safe equality.
 */
public final class Equality {
    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
