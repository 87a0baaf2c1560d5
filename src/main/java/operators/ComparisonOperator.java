package operators;

/**
 * An operator that compares two values.
 */
public abstract class ComparisonOperator {
}
