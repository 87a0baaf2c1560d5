package variables;

/**
 * Controls the variables of a card.
 */
public interface VariableController {
}
