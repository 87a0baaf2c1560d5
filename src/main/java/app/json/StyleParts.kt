package app.json

import expression.Expression
import org.json.JSONObject

/** A style member kept as the JSON object it was read from; [hash] is the hash of its content. */
abstract class StylePart(@JvmField val json: JSONObject) {
    fun hash(): Int = json.toString().hashCode()
}

class StartSpec(json: JSONObject) : StylePart(json)

class Node(json: JSONObject) : StylePart(json)

class SizeSpec(json: JSONObject) : StylePart(json)

class Item(json: JSONObject) : StylePart(json)

class Decoration(json: JSONObject) : StylePart(json)

class Decorator(json: JSONObject) : StylePart(json)

class Listener(json: JSONObject) : StylePart(json)

class BorderStyle(json: JSONObject) : StylePart(json)

class AnimationSpec(json: JSONObject) : StylePart(json)

class Effect(json: JSONObject) : StylePart(json)

class Clip(json: JSONObject) : StylePart(json)

class Gestures(json: JSONObject) : StylePart(json)

class Painter(json: JSONObject) : StylePart(json)

class NestedSpec(json: JSONObject) : StylePart(json)

/** A transition: its duration, alpha, type and scale. */
class TransitionSpec(
    @JvmField val duration: Expression, @JvmField val alpha: Expression, @JvmField val type: Expression,
    @JvmField val scale: Expression
) {
    fun hash(): Int = listOf(duration, alpha, type, scale).hashCode()
}

/** Two values that several styles share; [cachedHash] is the hash of both once computed. */
class SharedData(@JvmField val first: Any, @JvmField val second: Any) {
    @JvmField var cachedHash: Int? = null
}

/** A limit of a size. */
interface SizeLimit

class BorderParams(@JvmField val width: Expression?, @JvmField val min: SizeLimit?, @JvmField val max: SizeLimit?)

class BorderSpec(@JvmField val params: BorderParams)

class BoundsSpec(@JvmField val bounds: Bounds)

/** The element an animation belongs to. */
interface AnimationOwner

/** Names, by [kind], the number rule that a model field is checked with. */
class IntAdapter(@JvmField val kind: Int)

enum class GravityMode { LEFT, TOP, RIGHT, BOTTOM }

enum class Easing { LINEAR, EASE, EASE_IN, EASE_OUT, EASE_IN_OUT }

enum class TransitionType { FADE, SCALE, SLIDE }

enum class VisibilityMode { VISIBLE, INVISIBLE, GONE }

/** Type checks of the animation enums. */
object AnimationChecks {
    @JvmField val GRAVITY: (Any?) -> Boolean = { it is GravityMode }
    @JvmField val EASING: (Any?) -> Boolean = { it is Easing }
}

/** Type checks of the style enums. */
object StyleChecks {
    @JvmField val HORIZONTAL_ALIGNMENT: (Any?) -> Boolean = { it is HorizontalAlignment }
    @JvmField val VERTICAL_ALIGNMENT: (Any?) -> Boolean = { it is VerticalAlignment }
    @JvmField val VISIBILITY: (Any?) -> Boolean = { it is VisibilityMode }
}
