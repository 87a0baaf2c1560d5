/*
 * Wraps parts of an element that have no typed model around the JSON object they were read from.
 * Most classes add a CREATOR that ignores the parsing context and just wraps the object, for use
 * as a field or list creator. Ratio instead holds an expression with a positivity check.
 */
package app.json

import expression.Expression
import org.json.JSONObject
import parsing.ParsingContext

// Parts of an element kept as the JSON object they were read from.

class Block(@JvmField val json: JSONObject)

/**
 * Fill, Icon and State have no CREATOR of their own; ObjectCreators, ShapeCreators and
 * ChildParsers build them.
 */
class Fill(@JvmField val json: JSONObject)

class Icon(@JvmField val json: JSONObject)

class State(@JvmField val json: JSONObject)

/**
 * Bounds is the only wrapper whose JSON object may be null.
 */
class Bounds(@JvmField val json: JSONObject?)

class Dimension(@JvmField val json: JSONObject) {
    companion object {
        /**
         * The context argument is unused, so the result depends on the JSON object alone.
         */
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Dimension(json) }
    }
}

class Style(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Style(json) }
    }
}

class FontFace(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> FontFace(json) }
    }
}

class Frame(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Frame(json) }
    }
}

class Border(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Border(json) }
    }
}

class Label(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Label(json) }
    }
}

class Tag(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Tag(json) }
    }
}

class Descriptor(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Descriptor(json) }
    }
}

class Focus(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Focus(json) }
    }
}

class Trigger(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Trigger(json) }
    }
}

class Insets(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Insets(json) }
    }
}

class Tooltip(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Tooltip(json) }
    }
}

class Transform(@JvmField val json: JSONObject) {
    companion object {
        @JvmField val CREATOR = { _: ParsingContext, json: JSONObject -> Transform(json) }
    }
}

/** An aspect ratio, width over height; only positive ratios are valid. */
class Ratio(@JvmField val ratio: Expression) {
    companion object {
        /**
         * Casts to Double, so a Long ratio throws ClassCastException. A ratio of 1.5 passes, while
         * 0.0 fails because zero is not positive.
         */
        @JvmField val RATIO_VALIDATOR: (Any) -> Boolean = { (it as Double) > 0 }
    }
}
