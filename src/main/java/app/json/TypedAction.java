package app.json;

/**
 * An action of one typed kind, run by the handler that serves that kind.
 */
public abstract class TypedAction {
}
