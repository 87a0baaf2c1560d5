package functions;

import java.util.List;

/**
 * A function of the expression language, known by the arguments it declares.
 */
public interface EvaluableFunction {
    List<FunctionArgument> declaredArgs();
}
