package app.notification

import app.instanceid.ComponentHolder

/** The readers' type helpers for plain values: a default and the check of the parsed value. */
object TypeHelpers {
    @JvmField val DOUBLE = ComponentHolder(2, 0.0, { v: Any? -> v is Double })
    @JvmField val LONG = ComponentHolder(2, 0L, { v: Any? -> v is Long })
    @JvmField val BOOLEAN = ComponentHolder(2, false, { v: Any? -> v is Boolean })
}
