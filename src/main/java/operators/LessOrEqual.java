package operators;

/**
 * The comparison operator LessOrEqual.
 */
public final class LessOrEqual extends ComparisonOperator {
}
