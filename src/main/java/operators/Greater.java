package operators;

/**
 * The comparison operator Greater.
 */
public final class Greater extends ComparisonOperator {
}
