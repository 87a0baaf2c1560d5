package app.json

import app.instanceid.ComponentHolder
import div.AppearanceTransition
import div.ChangeTransition
import org.json.JSONObject
import parsing.ParsingContext
import ui.ViewUtils

// Defaults, validators, type helpers and creators of the field readers. Sizes and counts are
// non-negative, alpha and level lie in 0..1; an enum's type helper defaults to its first constant.

object ContainerDefaults {
    @JvmField val OBJECT_VALIDATOR: (Any) -> Boolean = { (it as Long) >= 0 }
    @JvmField val ENUM_VALIDATOR: (Any) -> Boolean = { (it as Long) >= 0 }
    @JvmField val MARGIN_VALIDATOR: (Any) -> Boolean = { it is Number && it.toDouble() >= 0 }
    @JvmField val OBJECT_DEFAULT = ViewUtils.constant(0L)
    @JvmField val MAP_DEFAULT = ViewUtils.constant(false)
    @JvmField val MODE_DEFAULT = ViewUtils.constant(Mode.DEFAULT)
    @JvmField val NUMBER_DEFAULT = ViewUtils.constant(NumberMode.INTEGER)
    @JvmField val DOUBLE_DEFAULT = ViewUtils.constant(DoubleMode.FIXED)
    @JvmField val GRADIENT_DEFAULT = ViewUtils.constant(Gradient.LINEAR)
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
    @JvmField val CONTENT_HORIZONTAL_ALIGNMENT_TYPE_HELPER = HORIZONTAL_ALIGNMENT_TYPE_HELPER
    @JvmField val CONTENT_VERTICAL_ALIGNMENT_TYPE_HELPER = VERTICAL_ALIGNMENT_TYPE_HELPER
    @JvmField val DEFAULT_CONTENT_HORIZONTAL_ALIGNMENT = ViewUtils.constant(HorizontalAlignment.LEFT)
    @JvmField val DEFAULT_CONTENT_VERTICAL_ALIGNMENT = ViewUtils.constant(VerticalAlignment.TOP)
    @JvmField val ALPHA_VALIDATOR: (Any) -> Boolean = { it as Double in 0.0..1.0 }
    @JvmField val DEFAULT_ALPHA = ViewUtils.constant(1.0)
    @JvmField val COLUMN_COUNT_VALIDATOR: (Any) -> Boolean = { (it as Long) > 0 }
    @JvmField val COLUMN_SPAN_VALIDATOR: (Any) -> Boolean = { (it as Long) >= 0 }
    @JvmField val ROW_SPAN_VALIDATOR: (Any) -> Boolean = { (it as Long) >= 0 }
}

// Creators of the parts that have no model of their own give the JSON object as it is.

object ObjectCreators {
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
    @JvmField val CHANGE_TRANSITION = { _: ParsingContext, _: JSONObject -> object : ChangeTransition() {} }
    @JvmField val APPEAR_TRANSITION = { _: ParsingContext, _: JSONObject -> object : AppearanceTransition() {} }
}

object ChildParsers {
    @JvmField val CHILD = { _: ParsingContext, json: JSONObject -> json }
    @JvmField val STATE = { _: ParsingContext, json: JSONObject -> State(json) }
}
