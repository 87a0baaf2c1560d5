package reporting;

/**
 * Where a variables controller reports its errors.
 */
public interface ErrorReporter {
}
