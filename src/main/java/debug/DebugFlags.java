package debug;

/**
 * Debug settings; level 0 logs nothing extra.
 */
public final class DebugFlags {
    public static int level;
}
