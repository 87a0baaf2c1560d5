package app.notification

/**
 * A type helper: [default] and the [check] that a parsed value has the expected type.
 */
class TypeHelpers(private val default: Any, private val check: (Any?) -> Boolean) : ValueTypeHelper {

    companion object {
        @JvmField val DOUBLE = TypeHelpers(0.0) { it is Double }
        @JvmField val LONG = TypeHelpers(0L) { it is Long }
        @JvmField val BOOLEAN = TypeHelpers(false) { it is Boolean }
    }

    override fun isValidType(value: Any): Boolean = check(value)

    override fun defaultValue(): Any = default
}
