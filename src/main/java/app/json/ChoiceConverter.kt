package app.json

/**
 * Reads a JSON string as the constant of [values] whose lower-case name it is; null if none is,
 * ClassCastException if the value is not a string.
 */
class ChoiceConverter(private val values: Array<out Enum<*>>) : (Any?) -> Any? {

    companion object {
        @JvmField val FOR_MODE = ChoiceConverter(Mode.values())
        @JvmField val FOR_NUMBER = ChoiceConverter(NumberMode.values())
        @JvmField val FOR_DOUBLE = ChoiceConverter(DoubleMode.values())
    }

    override fun invoke(value: Any?): Any? = (value as String).let { name -> values.find { it.name.lowercase() == name } }
}

object KindConverter {
    @JvmField val FOR_DATE = ChoiceConverter(DateKind.values())
    @JvmField val FOR_FLAG = ChoiceConverter(FlagKind.values())
}

object GradientConverter {
    @JvmField val FOR_GRADIENT = ChoiceConverter(Gradient.values())
}

object Alignment {
    @JvmField val HORIZONTAL_CONVERTER = ChoiceConverter(HorizontalAlignment.values())
    @JvmField val VERTICAL_CONVERTER = ChoiceConverter(VerticalAlignment.values())
}

// The first constant of each enum is its default.

enum class Mode { DEFAULT, ALTERNATE }

enum class NumberMode { INTEGER, DECIMAL }

enum class DoubleMode { FIXED, RELATIVE }

enum class Gradient { LINEAR, RADIAL }

enum class DateKind { ABSOLUTE, RELATIVE }

enum class FlagKind { OFF, ON }

enum class HorizontalAlignment { LEFT, CENTER, RIGHT }

enum class VerticalAlignment { TOP, CENTER, BOTTOM }
