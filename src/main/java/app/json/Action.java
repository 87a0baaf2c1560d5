package app.json;

import expression.Expression;

import org.json.JSONObject;

/**
 * An action that a div runs on a tap or another event.
 */
public class Action {
    public final Expression isEnabled;
    public final JSONObject extras;

    public Action(Expression isEnabled, JSONObject extras) {
        this.isEnabled = isEnabled;
        this.extras = extras;
    }
}
