package app.notification

import expression.Expression
import org.json.JSONArray
import org.json.JSONObject
import parsing.ParseException
import parsing.ParsingContext
import parsing.ParsingErrorLogger

/**
 * Readers of one JSON field each. An absent or null key gives null. A wrong value throws
 * [ParseException] from [readExpression]; the other readers hand it to the logger and give null,
 * and the list readers skip the wrong item.
 */
object JsonFields {
    @JvmField val DEFAULT_CONVERTER: (Any?) -> Any? = { it }
    @JvmField val DEFAULT_VALIDATOR: (Any) -> Boolean = { true }

    /** The converted value under [key], checked against [helper] and [validator]. */
    private fun value(
        json: JSONObject, key: String, converter: (Any?) -> Any?, validator: (Any) -> Boolean,
        helper: ValueTypeHelper?
    ): Any? {
        val raw = json.opt(key)
        if (raw == null || raw == JSONObject.NULL) return null
        val value = try {
            converter(raw)
        } catch (e: ClassCastException) {
            throw ParseException("Value '$raw' for key '$key' has a wrong type")
        } ?: throw ParseException("Value '$raw' for key '$key' is invalid")
        if (helper != null && !helper.isValidType(value)) {
            throw ParseException("Value '$raw' for key '$key' has a wrong type")
        }
        if (!validator(value)) throw ParseException("Value '$raw' for key '$key' is invalid")
        return value
    }

    private inline fun <T> logged(logger: ParsingErrorLogger, read: () -> T?): T? = try {
        read()
    } catch (e: ParseException) {
        logger.logError(e)
        null
    }

    private inline fun <T> items(array: JSONArray, logger: ParsingErrorLogger, read: (Int) -> T?): List<T> =
        (0 until array.length()).mapNotNull { logged(logger) { read(it) } }

    fun readValue(
        json: JSONObject, key: String, converter: (Any?) -> Any?, validator: (Any) -> Boolean,
        logger: ParsingErrorLogger
    ): Any? = logged(logger) { value(json, key, converter, validator, null) }

    fun readExpression(
        json: JSONObject, key: String, converter: (Any?) -> Any?, validator: (Any) -> Boolean,
        logger: ParsingErrorLogger, helper: ValueTypeHelper
    ): Expression = Expression.Constant(
        value(json, key, converter, validator, helper) ?: throw ParseException("Value for key '$key' is missing")
    )

    /** [default] is not applied here: callers fall back to it themselves. */
    fun readOptionalExpression(
        json: JSONObject, key: String, converter: (Any?) -> Any?, validator: (Any) -> Boolean,
        logger: ParsingErrorLogger, default: Expression?, helper: ValueTypeHelper
    ): Expression? = logged(logger) { value(json, key, converter, validator, helper)?.let { Expression.Constant(it) } }

    /** The object under [key] built by [creator]; null if the key holds no object. */
    fun <T> readOptional(
        json: JSONObject, key: String, creator: (ParsingContext, JSONObject) -> T, logger: ParsingErrorLogger,
        ctx: ParsingContext
    ): T? = json.optJSONObject(key)?.let { logged(logger) { creator(ctx, it) } }

    fun <T> readOptionalList(
        json: JSONObject, key: String, creator: (ParsingContext, JSONObject) -> T, logger: ParsingErrorLogger,
        ctx: ParsingContext
    ): List<T>? = json.optJSONArray(key)?.let { array ->
        items(array, logger) {
            creator(ctx, array.optJSONObject(it) ?: throw ParseException("Item $it of key '$key' is not an object"))
        }
    }

    /** The items under [key] as they are, those failing [validator] left out. */
    fun readOptionalRawList(
        json: JSONObject, key: String, validator: (Any) -> Boolean, logger: ParsingErrorLogger
    ): List<Any>? = json.optJSONArray(key)?.let { array ->
        items(array, logger) {
            array.get(it).takeIf(validator) ?: throw ParseException("Item $it of key '$key' is invalid")
        }
    }
}
