/*
 * Converts loosely typed values to one target type per instance, with kind choosing the
 * conversion. The five companion singletons are one-argument functions covering kinds 0 to 4.
 */
package app.notification

import android.net.Uri
import kotlin.jvm.internal.Lambda
import parsing.NumberParser
import types.IntegerHolder

class ValueConverter(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    companion object {
        @JvmField
        val TO_BOOLEAN = ValueConverter(1, 0)

        @JvmField
        val TO_DOUBLE = ValueConverter(1, 1)

        @JvmField
        val TO_LONG = ValueConverter(1, 2)

        @JvmField
        val TO_INTEGER = ValueConverter(1, 3)

        @JvmField
        val TO_URI = ValueConverter(1, 4)
    }

    /**
     * Kind 0 maps the numbers 0 and 1 to false and true, other numbers to null, and throws on
     * non-Booleans, e.g. 1.7 truncates to 1 and gives true. Kinds 1 and 2 need a Number, kind 3
     * parses Strings and keeps null, and other kinds parse a Uri.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                when (p1) {
                    is Number -> when (p1.toInt()) {
                        0 -> false
                        1 -> true
                        else -> null
                    }

                    is Boolean -> p1
                    else -> throw ClassCastException("Received value of wrong type")
                }
            }

            1 -> (p1 as Number).toDouble()
            2 -> (p1 as Number).toLong()
            3 -> when (p1) {
                is String -> NumberParser.parse(p1)
                is IntegerHolder -> p1.value
                null -> null
                else -> throw ClassCastException("Received value of wrong type")
            }

            else -> Uri.parse(p1 as String)
        }
    }
}
