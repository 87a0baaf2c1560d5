/*
 * Supplies one reader lambda per kind of field, each matching the FieldParser signature so a
 * caller can read a key from a JSONObject without knowing how its value is decoded. Most lambdas
 * pass the key, the object and ctx.logger to a JsonReaders helper, together with a converter or
 * creator and a validator. Readers that build nested objects or lists also receive the whole
 * ParsingContext. Readers with a default apply it again with an elvis, so they return it whenever
 * the helper yields null; the others can return null. Only RatioObjectField catches a
 * ParseException itself.
 */
package app.json

import org.json.JSONObject
import app.notification.JsonFields as JsonReaders
import app.notification.TypeHelpers
import app.notification.ValueConverter
import parsing.ParsingContext
import parsing.ParseException

/**
 * Field readers: each takes a key, the enclosing JSON object and the parsing
 * context and returns the value read under that key, a default or null.
 */
private typealias FieldParser = (String, JSONObject, ParsingContext) -> Any?

object RatioObjectField {
    // optJSONObject gives null when the key is absent or does not hold an object, so such input
    // returns null without logging anything.
    val field: FieldParser = { key, json, ctx ->
        val logger = ctx.logger
        val ratioJson = json.optJSONObject(key)
        var ratio: Ratio? = null
        if (ratioJson != null) {
            // A failure inside the nested object is logged and the field stays null.
            try {
                // The value comes from the fixed key "ratio" inside the nested object, not from
                // the key argument. It is converted to a double and checked by RATIO_VALIDATOR
                // before being wrapped.
                ratio = Ratio(
                    JsonReaders.readExpression(
                        ratioJson, "ratio", ValueConverter.TO_DOUBLE, Ratio.RATIO_VALIDATOR,
                        ctx.logger, TypeHelpers.DOUBLE
                    )
                )
            } catch (e: ParseException) {
                // Only ParseException is caught here; exceptions of any other type propagate to
                // the caller.
                logger.logError(e)
            }
        }
        ratio
    }
}

/**
 * The nullable cast lets null through but fails on a non-null value that is not a String.
 */
object TextField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readValue(json, key, JsonReaders.DEFAULT_CONVERTER, JsonReaders.DEFAULT_VALIDATOR, ctx.logger) as String?
    }
}
/**
 * The list read with the ENTRY creator is returned as is, with no cast and no default.
 */
object RawField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalList(json, key, ObjectCreators.ENTRY, ctx.logger, ctx)
    }
}
/**
 * Builds a Block through the BLOCK creator; a null result from the helper passes through the
 * nullable cast.
 */
object NestedField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptional(json, key, ObjectCreators.BLOCK, ctx.logger, ctx) as Block?
    }
}
/**
 * The default goes to the helper and is applied again after it. For example, an object without
 * this key yields OBJECT_DEFAULT, never null.
 */
object ObjectField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalExpression(
            json, key, ValueConverter.TO_LONG, ContainerDefaults.OBJECT_VALIDATOR, ctx.logger,
            ContainerDefaults.OBJECT_DEFAULT, TypeHelpers.LONG
        ) ?: ContainerDefaults.OBJECT_DEFAULT
    }
}
/**
 * No default is applied, so a missing key can leave the result null.
 */
object DimensionField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptional(json, key, Dimension.CREATOR, ctx.logger, ctx) as Dimension?
    }
}
/**
 * ChoiceConverter.FOR_MODE decodes the value as MODE_TYPE, and MODE_DEFAULT replaces a null
 * result.
 */
object ModeField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalExpression(
            json, key, ChoiceConverter.FOR_MODE, JsonReaders.DEFAULT_VALIDATOR, ctx.logger,
            ContainerDefaults.MODE_DEFAULT, ContainerDefaults.MODE_TYPE
        ) ?: ContainerDefaults.MODE_DEFAULT
    }
}
/**
 * Makes the same call as DimensionField, with Dimension.CREATOR and no default.
 */
object ItemField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptional(json, key, Dimension.CREATOR, ctx.logger, ctx) as Dimension?
    }
}
/**
 * The boolean fallback is ContainerDefaults.MAP_DEFAULT, used both inside the helper and through
 * the elvis.
 */
object BooleanField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalExpression(
            json, key, ValueConverter.TO_BOOLEAN, JsonReaders.DEFAULT_VALIDATOR, ctx.logger,
            ContainerDefaults.MAP_DEFAULT, TypeHelpers.BOOLEAN
        ) ?: ContainerDefaults.MAP_DEFAULT
    }
}
/**
 * Neither step supplies a default, so this reader can return null; ENUM_VALIDATOR checks the long.
 */
object EnumField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalExpression(
            json, key, ValueConverter.TO_LONG, ContainerDefaults.ENUM_VALIDATOR, ctx.logger,
            null, TypeHelpers.LONG
        )
    }
}
/**
 * NUMBER_DEFAULT is reapplied after the helper, so a null result never escapes.
 */
object NumberField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalExpression(
            json, key, ChoiceConverter.FOR_NUMBER, JsonReaders.DEFAULT_VALIDATOR, ctx.logger,
            ContainerDefaults.NUMBER_DEFAULT, ContainerDefaults.NUMBER_TYPE
        ) ?: ContainerDefaults.NUMBER_DEFAULT
    }
}
/**
 * Uses the same pattern as NumberField but with the double converter, type and default.
 */
object DoubleField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalExpression(
            json, key, ChoiceConverter.FOR_DOUBLE, JsonReaders.DEFAULT_VALIDATOR, ctx.logger,
            ContainerDefaults.DOUBLE_DEFAULT, ContainerDefaults.DOUBLE_TYPE
        ) ?: ContainerDefaults.DOUBLE_DEFAULT
    }
}
/**
 * Reads a list with Style.CREATOR, the same call that StyleField makes.
 */
object FloatField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalList(json, key, Style.CREATOR, ctx.logger, ctx)
    }
}
/**
 * FontFace.CREATOR builds each element, and the list is returned without a cast.
 */
object FontField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalList(json, key, FontFace.CREATOR, ctx.logger, ctx)
    }
}
object FrameField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptional(json, key, Frame.CREATOR, ctx.logger, ctx) as Frame?
    }
}
/**
 * A null Fill passes through; no default is applied.
 */
object FillField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptional(json, key, ObjectCreators.FILL, ctx.logger, ctx) as Fill?
    }
}
object BoundsField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptional(json, key, ObjectCreators.BOUNDS, ctx.logger, ctx) as Bounds?
    }
}
/**
 * Makes the same call as BoundsField, with the BOUNDS creator.
 */
object PaddingField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptional(json, key, ObjectCreators.BOUNDS, ctx.logger, ctx) as Bounds?
    }
}
/**
 * Margins are read as a raw list checked by MARGIN_VALIDATOR, with no creator and no
 * ParsingContext.
 */
object MarginField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalRawList(json, key, ContainerDefaults.MARGIN_VALIDATOR, ctx.logger)
    }
}
object BorderField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalList(json, key, Border.CREATOR, ctx.logger, ctx)
    }
}
/**
 * Border.CREATOR builds a single object here but list elements in BorderField.
 */
object ShadowField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptional(json, key, Border.CREATOR, ctx.logger, ctx) as Border?
    }
}
/**
 * GRADIENT_DEFAULT covers a null result from GradientConverter.FOR_GRADIENT.
 */
object GradientField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalExpression(
            json, key, GradientConverter.FOR_GRADIENT, JsonReaders.DEFAULT_VALIDATOR, ctx.logger,
            ContainerDefaults.GRADIENT_DEFAULT, ContainerDefaults.GRADIENT_TYPE
        ) ?: ContainerDefaults.GRADIENT_DEFAULT
    }
}
/**
 * The elvis after the cast makes this reader return ICON_DEFAULT instead of null.
 */
object IconField {
    val field: FieldParser = { key, json, ctx ->
        (JsonReaders.readOptional(json, key, ShapeCreators.ICON, ctx.logger, ctx) as Icon?)
            ?: ContainerDefaults.ICON_DEFAULT
    }
}
object LabelField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptional(json, key, Label.CREATOR, ctx.logger, ctx) as Label?
    }
}
object StyleField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalList(json, key, Style.CREATOR, ctx.logger, ctx)
    }
}
/**
 * Its default comes from ItemDefaults, so a null Tag becomes TAG_DEFAULT.
 */
object TagField {
    val field: FieldParser = { key, json, ctx ->
        (JsonReaders.readOptional(json, key, Tag.CREATOR, ctx.logger, ctx) as Tag?)
            ?: ItemDefaults.TAG_DEFAULT
    }
}
/**
 * Reads one Style object rather than a list and may return null.
 */
object TimeField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptional(json, key, Style.CREATOR, ctx.logger, ctx) as Style?
    }
}
/**
 * The date and flag readers pass a null default and add no elvis, so both can return null.
 */
object DateField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalExpression(
            json, key, KindConverter.FOR_DATE, JsonReaders.DEFAULT_VALIDATOR, ctx.logger,
            null, ItemDefaults.DATE_TYPE
        )
    }
}
object FlagField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalExpression(
            json, key, KindConverter.FOR_FLAG, JsonReaders.DEFAULT_VALIDATOR, ctx.logger,
            null, ItemDefaults.FLAG_TYPE
        )
    }
}
/**
 * LEVEL_VALIDATOR checks the double, and LEVEL_DEFAULT replaces a null result.
 */
object LevelField {
    val field: FieldParser = { key, json, ctx ->
        JsonReaders.readOptionalExpression(
            json, key, ValueConverter.TO_DOUBLE, ItemDefaults.LEVEL_VALIDATOR, ctx.logger,
            ItemDefaults.LEVEL_DEFAULT, TypeHelpers.DOUBLE
        ) ?: ItemDefaults.LEVEL_DEFAULT
    }
}
