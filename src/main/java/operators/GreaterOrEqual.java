package operators;

/**
 * The comparison operator GreaterOrEqual.
 */
public final class GreaterOrEqual extends ComparisonOperator {
}
