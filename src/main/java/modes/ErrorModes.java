package modes;

/**
 * Error modes of statement runs, given as 1 (throw), 2 (collect) or 3 (ignore); 0 is none.
 */
public final class ErrorModes {
    public static int ordinal(int mode) {
        return mode - 1;
    }
}
