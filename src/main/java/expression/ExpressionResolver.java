package expression;

/**
 * What expressions are evaluated with; a constant expression needs nothing from it.
 */
public class ExpressionResolver {
}
