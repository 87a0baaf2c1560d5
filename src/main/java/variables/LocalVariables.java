package variables;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Variables of a local scope, and what runs on each name looked up in it.
 */
public final class LocalVariables {
    public final Map<String, Variable> variables;
    public final Function1<String, ?> onAccess;

    public LocalVariables(Map<String, Variable> variables, Function1<String, ?> onAccess) {
        this.variables = variables;
        this.onAccess = onAccess;
    }
}
