/*
 * Supplies the constants that the JSON field readers fall back on and check against: default
 * expressions, validators that accept or reject a read value, ComponentHolder type helpers, and
 * creators that wrap a JSON object. ElementParsers builds change and appearance transitions by
 * switching on the "type" key and recursing through the items of a "set". TransitionFields
 * performs each single field read and substitutes the default whenever the read yields null.
 */
package app.json

import app.instanceid.ComponentHolder
import app.notification.JsonFields
import app.notification.TypeHelpers
import app.notification.ValueConverter
import div.AnimationInterpolator
import div.AppearanceTransition
import div.AppearanceTransitionSet
import div.ChangeBounds
import div.ChangeTransition
import div.ChangeTransitionSet
import div.FadeAppearance
import div.ScaleAppearance
import div.SizeUnit
import div.SlideAppearance
import div.SlideEdge
import div.Timing
import div.TransitionItems
import expression.Expression
import org.json.JSONObject
import parsing.ParseException
import parsing.ParsingContext
import ui.ViewUtils

// Defaults, validators, type helpers and creators of the field readers. Sizes and counts are
// non-negative, alpha and level lie in 0..1; an enum's type helper defaults to its first constant.

object ContainerDefaults {
    /**
     * Both of these casts are to Long, so a value of another type throws ClassCastException
     * instead of failing validation; 0 passes and -1 fails.
     */
    @JvmField val OBJECT_VALIDATOR: (Any) -> Boolean = { (it as Long) >= 0 }
    @JvmField val ENUM_VALIDATOR: (Any) -> Boolean = { (it as Long) >= 0 }
    /**
     * Checks the type before comparing, so a non-Number is rejected without throwing; 0 and 2.5
     * pass, -0.1 fails.
     */
    @JvmField val MARGIN_VALIDATOR: (Any) -> Boolean = { it is Number && it.toDouble() >= 0 }
    @JvmField val OBJECT_DEFAULT = ViewUtils.constant(0L)
    @JvmField val MAP_DEFAULT = ViewUtils.constant(false)
    /**
     * Each default is the first constant of the enum that its ChoiceConverter reads.
     */
    @JvmField val MODE_DEFAULT = ViewUtils.constant(Mode.DEFAULT)
    @JvmField val NUMBER_DEFAULT = ViewUtils.constant(NumberMode.INTEGER)
    @JvmField val DOUBLE_DEFAULT = ViewUtils.constant(DoubleMode.FIXED)
    @JvmField val GRADIENT_DEFAULT = ViewUtils.constant(Gradient.LINEAR)
    /**
     * Each type helper pairs that same first constant with an is-check on its enum.
     */
    @JvmField val MODE_TYPE = ComponentHolder(2, Mode.DEFAULT, { v: Any? -> v is Mode })
    @JvmField val NUMBER_TYPE = ComponentHolder(2, NumberMode.INTEGER, { v: Any? -> v is NumberMode })
    @JvmField val DOUBLE_TYPE = ComponentHolder(2, DoubleMode.FIXED, { v: Any? -> v is DoubleMode })
    @JvmField val GRADIENT_TYPE = ComponentHolder(2, Gradient.LINEAR, { v: Any? -> v is Gradient })
    @JvmField val ICON_DEFAULT = Icon(JSONObject())
}

object ItemDefaults {
    @JvmField val TAG_DEFAULT = Tag(JSONObject())
    @JvmField val DATE_TYPE = ComponentHolder(2, DateKind.ABSOLUTE, { v: Any? -> v is DateKind })
    @JvmField val FLAG_TYPE = ComponentHolder(2, FlagKind.OFF, { v: Any? -> v is FlagKind })
    /**
     * Casts to Double, so a Long value throws instead of failing. The range is closed: 0.0 and 1.0
     * pass, 1.01 fails.
     */
    @JvmField val LEVEL_VALIDATOR: (Any) -> Boolean = { it as Double in 0.0..1.0 }
    @JvmField val LEVEL_DEFAULT = ViewUtils.constant(0.0)
}

object DimensionDefaults {
    @JvmField val HEIGHT = Dimension(JSONObject())
}

object ElementSpec {
    @JvmField val DEFAULT_FRAME = Frame(JSONObject())
    @JvmField val DEFAULT_WIDTH = Dimension(JSONObject())
    @JvmField val HORIZONTAL_ALIGNMENT_TYPE_HELPER = ComponentStyle.ENUM_ADAPTER_HORIZONTAL_ALIGNMENT
    @JvmField val VERTICAL_ALIGNMENT_TYPE_HELPER = ComponentStyle.ENUM_ADAPTER_VERTICAL_ALIGNMENT
    /**
     * The content alignment helpers are the same objects as the element alignment helpers.
     */
    @JvmField val CONTENT_HORIZONTAL_ALIGNMENT_TYPE_HELPER = HORIZONTAL_ALIGNMENT_TYPE_HELPER
    @JvmField val CONTENT_VERTICAL_ALIGNMENT_TYPE_HELPER = VERTICAL_ALIGNMENT_TYPE_HELPER
    @JvmField val DEFAULT_CONTENT_HORIZONTAL_ALIGNMENT = ViewUtils.constant(HorizontalAlignment.LEFT)
    @JvmField val DEFAULT_CONTENT_VERTICAL_ALIGNMENT = ViewUtils.constant(VerticalAlignment.TOP)
    /**
     * Same closed 0..1 check on a Double as the level validator.
     */
    @JvmField val ALPHA_VALIDATOR: (Any) -> Boolean = { it as Double in 0.0..1.0 }
    @JvmField val DEFAULT_ALPHA = ViewUtils.constant(1.0)
    /**
     * A column count must be at least 1, while both spans accept 0.
     */
    @JvmField val COLUMN_COUNT_VALIDATOR: (Any) -> Boolean = { (it as Long) > 0 }
    @JvmField val COLUMN_SPAN_VALIDATOR: (Any) -> Boolean = { (it as Long) >= 0 }
    @JvmField val ROW_SPAN_VALIDATOR: (Any) -> Boolean = { (it as Long) >= 0 }
}

// Creators of the parts that have no model of their own give the JSON object as it is.

object ObjectCreators {
    /**
     * ENTRY returns the JSON object unchanged instead of wrapping it.
     */
    @JvmField val ENTRY = { _: ParsingContext, json: JSONObject -> json }
    @JvmField val BLOCK = { _: ParsingContext, json: JSONObject -> Block(json) }
    @JvmField val FILL = { _: ParsingContext, json: JSONObject -> Fill(json) }
    @JvmField val BOUNDS = { _: ParsingContext, json: JSONObject -> Bounds(json) }
}

object ShapeCreators {
    @JvmField val ICON = { _: ParsingContext, json: JSONObject -> Icon(json) }
}

object ElementParsers {
    @JvmField val BACKGROUND = { _: ParsingContext, json: JSONObject -> json }
    @JvmField val EXTENSION = { _: ParsingContext, json: JSONObject -> json }
    /**
     * The "type" key selects the transition. "set" recurses with this same creator, so sets can
     * nest, and a missing or unlisted type throws ParseException through unknown.
     */
    @JvmField val CHANGE_TRANSITION: (ParsingContext, JSONObject) -> ChangeTransition = { ctx, json ->
        when (json.optString("type")) {
            "change_bounds" -> ChangeBounds(TransitionFields.timing(ctx, json))
            "set" -> ChangeTransitionSet(TransitionFields.items(ctx, json, CHANGE_TRANSITION))
            else -> TransitionFields.unknown(json)
        }
    }
    @JvmField val APPEAR_TRANSITION: (ParsingContext, JSONObject) -> AppearanceTransition = { ctx, json ->
        when (json.optString("type")) {
            "fade" -> TransitionFields.timing(ctx, json).let {
                // Timing is read first and its three values are passed along; alpha defaults to
                // 0.0 and must lie within 0..1.
                FadeAppearance(FadeAppearance.Spec(
                    TransitionFields.double(ctx, json, "alpha", ElementSpec.ALPHA_VALIDATOR, 0.0),
                    it.duration, it.startDelay, it.interpolator))
            }
            "scale" -> TransitionFields.timing(ctx, json).let {
                // Scale defaults to 0.0 and each pivot to 0.5. None of the three is range-checked.
                ScaleAppearance(ScaleAppearance.Spec(
                    TransitionFields.double(ctx, json, "scale", JsonFields.DEFAULT_VALIDATOR, 0.0),
                    TransitionFields.double(ctx, json, "pivot_x", JsonFields.DEFAULT_VALIDATOR, 0.5),
                    TransitionFields.double(ctx, json, "pivot_y", JsonFields.DEFAULT_VALIDATOR, 0.5),
                    it.duration, it.startDelay, it.interpolator))
            }
            "slide" -> TransitionFields.timing(ctx, json).let {
                // The distance is optional and may stay null; the edge defaults to BOTTOM.
                SlideAppearance(SlideAppearance.Spec(
                    JsonFields.readOptional(json, "distance", TransitionFields.DISTANCE, ctx.logger, ctx),
                    TransitionFields.choice(ctx, json, "edge", SlideEdge.BOTTOM), it.duration, it.startDelay, it.interpolator))
            }
            "set" -> AppearanceTransitionSet(TransitionFields.items(ctx, json, APPEAR_TRANSITION))
            else -> TransitionFields.unknown(json)
        }
    }
}

/** The fields of transitions. A bad value is logged and its default used; durations and delays are non-negative. */
object TransitionFields {
    /** A size: "value" and "unit" (dp by default). */
    @JvmField val DISTANCE = { ctx: ParsingContext, json: JSONObject ->
        div.Dimension(JsonFields.readExpression(json, "value", ValueConverter.TO_DOUBLE, JsonFields.DEFAULT_VALIDATOR,
            ctx.logger, TypeHelpers.DOUBLE), choice(ctx, json, "unit", SizeUnit.DP))
    }

    /**
     * Returning Nothing lets this call stand in any when branch. The message quotes the raw value,
     * for example Value 'spin' for key 'type' is invalid.
     */
    fun unknown(json: JSONObject): Nothing = throw ParseException("Value '${json.opt("type")}' for key 'type' is invalid")

    /**
     * An absent or rejected interpolator becomes EASE_IN_OUT.
     */
    fun timing(ctx: ParsingContext, json: JSONObject) = Timing(
        millis(ctx, json, "duration", AnimationDefaults.DEFAULT_DURATION),
        millis(ctx, json, "start_delay", AnimationDefaults.DEFAULT_DELAY),
        choice(ctx, json, "interpolator", AnimationInterpolator.EASE_IN_OUT)
    )

    /**
     * A null result from readOptionalList becomes an empty list, so the set always has a list to
     * iterate.
     */
    fun <T> items(ctx: ParsingContext, json: JSONObject, creator: (ParsingContext, JSONObject) -> T) =
        TransitionItems(JsonFields.readOptionalList(json, "items", creator, ctx.logger, ctx) ?: emptyList<T>())

    fun double(ctx: ParsingContext, json: JSONObject, key: String, validator: (Any) -> Boolean, default: Double) =
        read(ctx, json, key, ValueConverter.TO_DOUBLE, validator, ViewUtils.constant(default), TypeHelpers.DOUBLE)

    /**
     * The validator casts to Long and accepts zero or more: 0 passes, -5 fails and the default is
     * used.
     */
    private fun millis(ctx: ParsingContext, json: JSONObject, key: String, default: Expression) =
        read(ctx, json, key, ValueConverter.TO_LONG, { (it as Long) >= 0 }, default, TypeHelpers.LONG)

    /**
     * Builds both the converter and the type helper from the default's enum class, so one default
     * fixes which enum is read. declaringJavaClass still resolves to the enum when a constant has
     * a body. Names match in lower case, so "bottom" reads as BOTTOM while "BOTTOM" matches
     * nothing.
     */
    fun <E : Enum<E>> choice(ctx: ParsingContext, json: JSONObject, key: String, default: E) =
        read(ctx, json, key, ChoiceConverter(default.declaringJavaClass.enumConstants), JsonFields.DEFAULT_VALIDATOR,
            ViewUtils.constant(default), ComponentHolder(2, default, { v: Any? -> default.declaringJavaClass.isInstance(v) }))

    /**
     * The trailing ?: default guarantees a non-null expression even when readOptionalExpression
     * returns null.
     */
    private fun read(
        ctx: ParsingContext, json: JSONObject, key: String, converter: (Any?) -> Any?, validator: (Any) -> Boolean,
        default: Expression, helper: ComponentHolder
    ): Expression = JsonFields.readOptionalExpression(json, key, converter, validator, ctx.logger, default, helper) ?: default
}

object ChildParsers {
    @JvmField val CHILD = { _: ParsingContext, json: JSONObject -> json }
    /**
     * STATE wraps the object, while CHILD passes it through unchanged.
     */
    @JvmField val STATE = { _: ParsingContext, json: JSONObject -> State(json) }
}
