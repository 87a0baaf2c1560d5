package text;

/**
 * String building helpers.
 */
public final class StringHelper {
    /** A builder holding {@code prefix}, then {@code value}, then {@code suffix}. */
    public static StringBuilder compose(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
