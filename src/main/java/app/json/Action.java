package app.json;

import app.notification.JsonFields;
import app.notification.TypeHelpers;
import app.notification.ValueConverter;
import expression.Expression;

import kotlin.jvm.functions.Function2;
import org.json.JSONObject;
import parsing.ParsingContext;
import ui.ViewUtils;

/**
 * An action that a div runs on a tap or another event.
 */
public class Action {
    /** Reads "is_enabled" (enabled when absent) and the "extras" object. */
    public static final Function2<ParsingContext, JSONObject, Action> CREATOR = (ctx, json) -> {
        Expression enabled = ViewUtils.constant(true);
        Expression read = JsonFields.INSTANCE.readOptionalExpression(json, "is_enabled", ValueConverter.TO_BOOLEAN,
                JsonFields.DEFAULT_VALIDATOR, ctx.logger, enabled, TypeHelpers.BOOLEAN);
        return new Action(read != null ? read : enabled, json.optJSONObject("extras"));
    };

    public final Expression isEnabled;
    public final JSONObject extras;

    public Action(Expression isEnabled, JSONObject extras) {
        this.isEnabled = isEnabled;
        this.extras = extras;
    }
}
