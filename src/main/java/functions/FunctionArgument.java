package functions;

import evaluable.EvaluableType;

/**
 * An argument that a function declares, by its type.
 */
public final class FunctionArgument {
    public final EvaluableType type;

    public FunctionArgument(EvaluableType type) {
        this.type = type;
    }
}
