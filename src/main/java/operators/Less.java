package operators;

/**
 * The comparison operator Less.
 */
public final class Less extends ComparisonOperator {
}
