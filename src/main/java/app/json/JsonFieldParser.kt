/*
 * Reads single element fields out of a JSONObject through shared, preconfigured reader instances.
 * Each companion instance fixes an index, and invoke dispatches on that index to one JsonFields
 * helper call with the matching creator, converter, validator and type helper. Callers pass the
 * field name, the JSONObject and a ParsingContext, which supplies the logger and, for nested
 * objects and lists, is passed through as context. Several branches replace a null read with a
 * default, so those fields come back non-null.
 */
package app.json

import app.notification.JsonFields
import app.notification.TypeHelpers
import app.notification.ValueConverter
import div.AppearanceTransition
import div.ChangeTransition
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import parsing.ParsingContext

/**
 * Reads one field of an element from JSON; [index] selects which field is read.
 */
class JsonFieldParser(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity),
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Holds 30 readers, each of arity 3 with a distinct index from 0 to 29. The index is what
     * selects the branch in invoke, so changing a number here changes which field, creator and
     * default a reader uses, whatever the property is called.
     */
    companion object {
        @JvmField val heightReader = JsonFieldParser(3, 0)
        @JvmField val descriptorReader = JsonFieldParser(3, 1)
        @JvmField val actionsReader = JsonFieldParser(3, 2)
        @JvmField val frameReader = JsonFieldParser(3, 3)
        @JvmField val actionReader = JsonFieldParser(3, 4)
        @JvmField val horizontalAlignmentReader = JsonFieldParser(3, 5)
        @JvmField val verticalAlignmentReader = JsonFieldParser(3, 6)
        @JvmField val alphaReader = JsonFieldParser(3, 7)
        @JvmField val backgroundsReader = JsonFieldParser(3, 8)
        @JvmField val focusReader = JsonFieldParser(3, 9)
        @JvmField val columnCountReader = JsonFieldParser(3, 10)
        @JvmField val columnSpanReader = JsonFieldParser(3, 11)
        @JvmField val contentHorizontalAlignmentReader = JsonFieldParser(3, 12)
        @JvmField val contentVerticalAlignmentReader = JsonFieldParser(3, 13)
        @JvmField val triggersReader = JsonFieldParser(3, 14)
        @JvmField val doubleTapActionsReader = JsonFieldParser(3, 15)
        @JvmField val childrenReader = JsonFieldParser(3, 16)
        @JvmField val stateReader = JsonFieldParser(3, 17)
        @JvmField val widthReader = JsonFieldParser(3, 18)
        @JvmField val idReader = JsonFieldParser(3, 19)
        @JvmField val extensionsReader = JsonFieldParser(3, 20)
        @JvmField val longTapActionsReader = JsonFieldParser(3, 21)
        @JvmField val marginsReader = JsonFieldParser(3, 22)
        @JvmField val paddingsReader = JsonFieldParser(3, 23)
        @JvmField val rowSpanReader = JsonFieldParser(3, 24)
        @JvmField val selectedActionsReader = JsonFieldParser(3, 25)
        @JvmField val tooltipsReader = JsonFieldParser(3, 26)
        @JvmField val transformReader = JsonFieldParser(3, 27)
        @JvmField val changeTransitionReader = JsonFieldParser(3, 28)
        /**
         * Index 29 has no explicit branch in invoke and is handled by the else branch. Any index
         * outside 0 to 28 would land there too.
         */
        @JvmField val appearTransitionReader = JsonFieldParser(3, 29)
    }

    /**
     * Every branch casts key to String, json to JSONObject and context to ParsingContext before
     * reading. A null or wrongly typed argument therefore throws at the cast. The result is typed
     * Any?, so callers must cast it to the field's type. For example,
     * heightReader.invoke("height", obj, ctx) takes branch 0 and returns a Dimension or
     * DimensionDefaults.HEIGHT.
     */
    override fun invoke(key: Any?, json: Any?, context: Any?): Any? {
        return when (index) {
            0 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // A null read falls back to DimensionDefaults.HEIGHT, so this branch never returns
                // null. Width in branch 18 takes its default from ElementSpec instead.
                JsonFields.readOptional(jsonObject, fieldName, Dimension.CREATOR, ctx.logger, ctx) ?: DimensionDefaults.HEIGHT
            }
            1 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // The cast only narrows the type, and a null read is returned as null with no
                // default.
                JsonFields.readOptional(jsonObject, fieldName, Descriptor.CREATOR, ctx.logger, ctx) as Descriptor?
            }
            2 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // Branches 2, 15, 21 and 25 make this same list call with Action.CREATOR. They
                // differ only in the field name the caller passes as key.
                JsonFields.readOptionalList(jsonObject, fieldName, Action.CREATOR, ctx.logger, ctx)
            }
            3 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // A null frame is replaced by ElementSpec.DEFAULT_FRAME.
                JsonFields.readOptional(jsonObject, fieldName, Frame.CREATOR, ctx.logger, ctx) ?: ElementSpec.DEFAULT_FRAME
            }
            4 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                JsonFields.readOptional(jsonObject, fieldName, Action.CREATOR, ctx.logger, ctx) as Action?
            }
            5 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // The default argument is null and there is no elvis, so a null read gives a null
                // horizontal alignment. The type helper is the element-level one, not the
                // content-alignment helper used in branch 12.
                JsonFields.readOptionalExpression(
                    jsonObject,
                    fieldName,
                    Alignment.HORIZONTAL_CONVERTER,
                    JsonFields.DEFAULT_VALIDATOR,
                    ctx.logger,
                    null,
                    ElementSpec.HORIZONTAL_ALIGNMENT_TYPE_HELPER
                )
            }
            6 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // Same shape as branch 5, with the vertical converter and vertical type helper,
                // and again no default.
                JsonFields.readOptionalExpression(
                    jsonObject,
                    fieldName,
                    Alignment.VERTICAL_CONVERTER,
                    JsonFields.DEFAULT_VALIDATOR,
                    ctx.logger,
                    null,
                    ElementSpec.VERTICAL_ALIGNMENT_TYPE_HELPER
                )
            }
            7 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // The default is held in a local so the same value is both handed to the reader
                // and used by the elvis below.
                val defaultValue = ElementSpec.DEFAULT_ALPHA
                // The text is converted with TO_DOUBLE and checked by ALPHA_VALIDATOR. If the
                // reader still yields null, DEFAULT_ALPHA is returned, so alpha is non-null from
                // this branch.
                JsonFields.readOptionalExpression(
                    jsonObject,
                    fieldName,
                    ValueConverter.TO_DOUBLE,
                    ElementSpec.ALPHA_VALIDATOR,
                    ctx.logger,
                    defaultValue,
                    TypeHelpers.DOUBLE
                )
                    ?: defaultValue
            }
            8 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // Background list items are built by ElementParsers.BACKGROUND rather than a model
                // CREATOR.
                JsonFields.readOptionalList(jsonObject, fieldName, ElementParsers.BACKGROUND, ctx.logger, ctx)
            }
            9 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                JsonFields.readOptional(jsonObject, fieldName, Focus.CREATOR, ctx.logger, ctx) as Focus?
            }
            10 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // This is the only branch that uses readExpression instead of
                // readOptionalExpression. No default is passed and no fallback is applied to its
                // result.
                JsonFields.readExpression(
                    jsonObject,
                    fieldName,
                    ValueConverter.TO_LONG,
                    ElementSpec.COLUMN_COUNT_VALIDATOR,
                    ctx.logger,
                    TypeHelpers.LONG
                )
            }
            11 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // Column span and row span (branch 24) share this shape and differ only in their
                // validator. Both pass a null default, so the result may be null.
                JsonFields.readOptionalExpression(
                    jsonObject,
                    fieldName,
                    ValueConverter.TO_LONG,
                    ElementSpec.COLUMN_SPAN_VALIDATOR,
                    ctx.logger,
                    null,
                    TypeHelpers.LONG
                )
            }
            12 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // As with alpha, one default value feeds both the reader call and the elvis.
                val defaultValue = ElementSpec.DEFAULT_CONTENT_HORIZONTAL_ALIGNMENT
                // The converter and validator match branch 5, but the type helper is the
                // content-alignment one, and a null read becomes
                // DEFAULT_CONTENT_HORIZONTAL_ALIGNMENT.
                JsonFields.readOptionalExpression(
                    jsonObject,
                    fieldName,
                    Alignment.HORIZONTAL_CONVERTER,
                    JsonFields.DEFAULT_VALIDATOR,
                    ctx.logger,
                    defaultValue,
                    ElementSpec.CONTENT_HORIZONTAL_ALIGNMENT_TYPE_HELPER
                )
                    ?: defaultValue
            }
            13 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // This is the vertical counterpart of branch 12, falling back to
                // DEFAULT_CONTENT_VERTICAL_ALIGNMENT.
                val defaultValue = ElementSpec.DEFAULT_CONTENT_VERTICAL_ALIGNMENT
                JsonFields.readOptionalExpression(
                    jsonObject,
                    fieldName,
                    Alignment.VERTICAL_CONVERTER,
                    JsonFields.DEFAULT_VALIDATOR,
                    ctx.logger,
                    defaultValue,
                    ElementSpec.CONTENT_VERTICAL_ALIGNMENT_TYPE_HELPER
                )
                    ?: defaultValue
            }
            14 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // The trigger list uses Trigger.CREATOR, with no default.
                JsonFields.readOptionalList(jsonObject, fieldName, Trigger.CREATOR, ctx.logger, ctx)
            }
            15 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                JsonFields.readOptionalList(jsonObject, fieldName, Action.CREATOR, ctx.logger, ctx)
            }
            16 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // Child list items are parsed by ChildParsers.CHILD, which receives the same
                // ParsingContext as the outer element.
                JsonFields.readOptionalList(jsonObject, fieldName, ChildParsers.CHILD, ctx.logger, ctx)
            }
            17 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // State comes from ChildParsers.STATE and is returned as nullable State.
                JsonFields.readOptional(jsonObject, fieldName, ChildParsers.STATE, ctx.logger, ctx) as State?
            }
            18 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // Width casts to Dimension? before the elvis, and a null read becomes
                // ElementSpec.DEFAULT_WIDTH.
                JsonFields.readOptional(jsonObject, fieldName, Dimension.CREATOR, ctx.logger, ctx) as Dimension? ?: ElementSpec.DEFAULT_WIDTH
            }
            19 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // Unlike the other object reads, readValue gets only the logger and not the
                // context. It uses the default converter and validator, and the result is cast to
                // String?.
                JsonFields.readValue(jsonObject, fieldName, JsonFields.DEFAULT_CONVERTER, JsonFields.DEFAULT_VALIDATOR, ctx.logger) as String?
            }
            20 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // Extension list items are built by ElementParsers.EXTENSION.
                JsonFields.readOptionalList(jsonObject, fieldName, ElementParsers.EXTENSION, ctx.logger, ctx)
            }
            21 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                JsonFields.readOptionalList(jsonObject, fieldName, Action.CREATOR, ctx.logger, ctx)
            }
            22 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // Margins and paddings (branch 23) make identical calls with Insets.CREATOR. Only
                // the key decides which JSON field is read.
                JsonFields.readOptional(jsonObject, fieldName, Insets.CREATOR, ctx.logger, ctx) as Insets?
            }
            23 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                JsonFields.readOptional(jsonObject, fieldName, Insets.CREATOR, ctx.logger, ctx) as Insets?
            }
            24 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // Row span pairs with column span in branch 11, using ROW_SPAN_VALIDATOR in place
                // of COLUMN_SPAN_VALIDATOR.
                JsonFields.readOptionalExpression(
                    jsonObject,
                    fieldName,
                    ValueConverter.TO_LONG,
                    ElementSpec.ROW_SPAN_VALIDATOR,
                    ctx.logger,
                    null,
                    TypeHelpers.LONG
                )
            }
            25 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                JsonFields.readOptionalList(jsonObject, fieldName, Action.CREATOR, ctx.logger, ctx)
            }
            26 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // The tooltip list uses Tooltip.CREATOR, with no default.
                JsonFields.readOptionalList(jsonObject, fieldName, Tooltip.CREATOR, ctx.logger, ctx)
            }
            27 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // Transform is returned nullable, with no fallback.
                JsonFields.readOptional(jsonObject, fieldName, Transform.CREATOR, ctx.logger, ctx) as Transform?
            }
            28 -> {
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                // The change transition is built by ElementParsers.CHANGE_TRANSITION and cast to
                // ChangeTransition?.
                JsonFields.readOptional(jsonObject, fieldName, ElementParsers.CHANGE_TRANSITION, ctx.logger, ctx) as ChangeTransition?
            }
            else -> {
                // The appear transition is reached through else, so an unexpected index silently
                // reads an AppearanceTransition rather than failing.
                val fieldName = key as String
                val jsonObject = json as JSONObject
                val ctx = context as ParsingContext
                JsonFields.readOptional(jsonObject, fieldName, ElementParsers.APPEAR_TRANSITION, ctx.logger, ctx) as AppearanceTransition?
            }
        }
    }
}
