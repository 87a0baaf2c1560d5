package statepath;

import java.util.List;

/**
 * The path to a state: the root state id, then the states below it.
 */
public final class StatePath {
    public final long rootStateId;
    public final List<Object> states;

    public StatePath(long rootStateId, List<Object> states) {
        this.rootStateId = rootStateId;
        this.states = states;
    }

    /** For example "5/a/b"; the root path alone is "5". */
    public String toPath() {
        StringBuilder path = new StringBuilder().append(rootStateId);
        for (Object state : states) {
            path.append('/').append(state);
        }
        return path.toString();
    }
}
