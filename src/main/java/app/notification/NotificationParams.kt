/*
 * Multiplexes many unrelated behaviours on one class: the integer type chosen at construction
 * decides what the untyped data field holds, and each method casts data to the one kind it
 * expects, so calling a method on an instance built for another type can fail with a
 * ClassCastException. The Bundle-backed methods read notification message keys through getParam,
 * and every typed getter (integer, JSON array, event time, light settings, vibrate timings,
 * localized text) builds on it, logging and returning null on malformed values. Other methods act
 * as menu presenter and hover callbacks, a RenderScript blur helper, a task continuation over an
 * AppSetIdClient, list binding over stored item binders and location listener dispatch. The
 * companion helpers keep no state.
 */
package app.notification

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.MenuItemHoverListener
import api.ApiException
import appset.AppSetIdClient
import card.CardBinder
import card.DataEvent
import border.BorderUtils
import collector.CoroutineContextHolder
import com.cerbgaming.rb.R
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.yandex.mobile.ads.impl.jm1
import di.Dependency
import dispatch.DelayedTask
import app.json.DivBorder
import app.json.DivDataBinding
import app.json.DividerOrientation
import app.json.DividerStyle
import expression.ExpressionResolver
import flow.ResultCallback
import flow.ResultScope
import items.ItemHolder
import items.ItemSnapshot
import listeners.ToolbarCallback
import location.LocationListener
import logging.Logger
import menu.MenuBuilder
import menu.MenuItemImpl
import menu.MenuPopupEntry
import menu.MenuPopupState
import menu.MenuPresenterCallback
import menu.MenuSubMenu
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import org.json.JSONArray
import org.json.JSONException
import store.DataStore
import tasks.TaskResults
import app.task.TaskRunnable

class NotificationParams : ValueTypeHelper,
    MenuPresenterCallback,
    ResultCallback,
    Continuation<Any?, Any?>,
    MenuItemHoverListener,
    ToolbarCallback {

    // Selects which of the behaviours below this instance performs
    @JvmField
    val type: Int

    /**
     * Holds the object the current type works on; its runtime class must match whatever the
     * invoked method casts it to. It is a var, so callers can replace it after construction.
     */
    @JvmField
    var data: Any?

    constructor(type: Int, data: Any?) {
        this.type = type
        this.data = data
    }

    /**
     * Picks a default payload by type: 1 gets Uri.EMPTY, 7 an empty HashMap, 11 a
     * CopyOnWriteArraySet, and any other type, including 0, an empty JSONArray, which matches what
     * isValidType and defaultValue expect for types 0 and 1.
     */
    constructor(type: Int) : this(type, when (type) {
        1 -> Uri.EMPTY
        7 -> HashMap<Any, Any>()
        11 -> CopyOnWriteArraySet<Any>()
        else -> JSONArray()
    })

    constructor(type: Int, flag: Boolean) : this(type, null)

    /**
     * Type 29 holds a list of item binders, which bindList, unbindView and hasItems cast data back
     * to.
     */
    constructor(handlers: List<*>) : this(type = 29, data = handlers)

    constructor(dataStore: DataStore, dependency: Dependency) : this(type = 20, data = dataStore)

    constructor(renderScript: RenderScript) : this(type = 18, data = renderScript)

    /**
     * Type 12 stores a fresh AtomicBoolean seeded with the given flag.
     */
    constructor(cancelled: Boolean) : this(type = 12, data = AtomicBoolean(cancelled))

    /**
     * Copies the bundle's top-level mappings, so later puts or removes on the caller's bundle do
     * not change what getParam reads.
     */
    constructor(bundle: Bundle) : this(type = 15, data = Bundle(bundle))

    constructor(callable: Function2<*, *, *>?) : this(type = 19, data = callable)

    constructor(context: Context, listener: GestureDetector.OnGestureListener, handler: Handler) : this(
        type = 4,
        data = GestureDetector(context, listener, handler)
    )

    /**
     * The cast makes the call resolve to the type-4 constructor rather than this one, so type 5
     * wraps a type-4 instance that owns the GestureDetector.
     */
    constructor(
        context: Context, listener: GestureDetector.SimpleOnGestureListener, handler: Handler
    ) : this(
        type = 5,
        data = NotificationParams(
            context, listener as GestureDetector.OnGestureListener, handler
        )
    )

    /**
     * Forwards to a stored item only when hasItems passes and that item's matches accepts the
     * binding; unbindView mirrors this by calling unbindView on the same items.
     */
    fun bindList(
        view: CardBinder,
        resolver: ExpressionResolver,
        div: View,
        list: DivDataBinding
    ) {
        if (this.hasItems(list)) {
            @Suppress("UNCHECKED_CAST")
            (data as List<jm1>).forEach { item: jm1 ->
                if (item.matches(list)) {
                    item.bindView(view, resolver, div, list)
                }
            }
        }
    }

    /**
     * Returns false for the presenter's own root menu; any other menu is cast to MenuSubMenu, and
     * the result is true only when the presenter's callback exists and itself returns true.
     */
    override fun onOpenSubMenu(menu: MenuBuilder?): Boolean = when {
        menu !== (data as ActionMenuPresenter).menu -> {
            (menu as MenuSubMenu).item
            ((data as ActionMenuPresenter).callback)?.onOpenSubMenu(menu) == true
        }

        else -> false
    }

    override fun onCloseMenu(menu: MenuBuilder?, allMenusAreClosing: Boolean) {
        // A submenu close first calls close(false) on the root of its parent menu, then the close
        // is forwarded to the presenter's callback if one is set.
        if (menu is MenuSubMenu) {
            menu.parentMenu.rootMenu.close(false)
        }

        (data as ActionMenuPresenter).callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Cancels only the delayed hover task that onItemHoverEnter posted with this menu as its
     * token.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (data as MenuPopupState).handler.removeCallbacksAndMessages(menu)
    }

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItemImpl) {
        val state = data as MenuPopupState
        val handler = state.handler
        // A null token clears every pending callback, so only the newest hover keeps a scheduled
        // task.
        handler.removeCallbacksAndMessages(null)
        val popups = state.popups
        val size = popups.size
        var i = 0
        // Linear search for the hovered menu among the open popups; i ends as its index or -1 when
        // no popup holds it. Example: with three popups and the menu in the second, i = 1 and
        // nextEntry is popups[2]; with the menu in the third, nextEntry is null.
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (popups[i] as MenuPopupEntry).menu) break
            i++
        }

        // A hover over a menu not in the popup list schedules nothing.
        if (i == -1) return
        val nextIndex = i + 1
        val nextEntry = if (nextIndex < popups.size) popups[nextIndex] as MenuPopupEntry else null

        // The menu is the token onItemHoverExit removes by, and the delay is 200 ms on the uptime
        // clock that postAtTime expects.
        handler.postAtTime(DelayedTask(this, nextEntry, item, menu, 1, false), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Type 0 accepts JSONArray values; every other type accepts Uri, matching the class
     * defaultValue returns.
     */
    override fun isValidType(value: Any): Boolean = when (type) {
        0 -> value is JSONArray
        else -> value is Uri
    }

    fun unbindView(
        view: CardBinder, resolver: ExpressionResolver,
        div: View, list: DivDataBinding
    ) {
        if (this.hasItems(list)) {
            @Suppress("UNCHECKED_CAST")
            (data as List<jm1>).forEach { item ->
                if (item.matches(list)) {
                    item.unbindView(view, resolver, div, list)
                }
            }
        }
    }

    /**
     * Throws if data is not an ItemHolder or if current() does not return an ItemSnapshot.
     */
    val item: ItemSnapshot
        get() = (data as ItemHolder).current() as ItemSnapshot

    /**
     * Returns the stored payload itself, so a caller that mutates the returned JSONArray changes
     * what later calls return.
     */
    override fun defaultValue(): Any = when (type) {
        0 -> data as JSONArray
        else -> data as Uri
    }

    /**
     * ScriptIntrinsicBlur takes radii only up to 25, so a larger radius downscales the bitmap by
     * radius/25 and blurs at 25. Example: radius 50 gives scale 2, so a 200x100 bitmap becomes
     * 100x50 blurred at 25 and is returned at that smaller size; radius 10 gives scale 0.4 and
     * blurs a same-size copy at 10.
     */
    fun blurBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        val rs = data as RenderScript

        // Radius 0 returns the input bitmap itself, not a copy.
        if (radius == 0) return bitmap

        var blurRadius = radius
        val blurScale = blurRadius / 25f

        val output = if (blurScale <= 1.0f) bitmap.copy(bitmap.config!!, false)
        else {
            blurRadius = 25
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width / blurScale).toInt(),
                (bitmap.height / blurScale).toInt(),
                false
            )
        }

        val tmpIn = Allocation.createFromBitmap(rs, output)
        // The output allocation reuses the input's type, so size and element format match for the
        // copy back into output.
        val tmpOut = Allocation.createTyped(rs, tmpIn.type)

        ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)).apply {
            setRadius(blurRadius.toFloat())
            setInput(tmpIn)
            forEach(tmpOut)
        }

        // Writes the blurred pixels into output, then destroys both allocations to release their
        // native memory.
        tmpOut.copyTo(output)
        tmpIn.destroy()
        tmpOut.destroy()

        return output
    }

    override fun notifyListener(listener: Any?) {
        when (type) {
            // Type 25 delivers data as a LocationResult; every other type delivers it as a
            // LocationAvailability, so data must hold the matching class.
            25 -> (listener as LocationListener).onLocationResult(
                this.data as LocationResult
            )

            else -> (listener as LocationListener).onLocationAvailability(
                this.data as LocationAvailability
            )
        }
    }

    // Runs the stored block against a collector bound to the caller's context
    override suspend fun collect(scope: ResultScope) {
        // The finally makes releaseIntercepted run on the holder whether the stored block returns,
        // throws or is cancelled.
        val holder = CoroutineContextHolder(scope, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (this.data as suspend (CoroutineContextHolder) -> Unit)(holder)
        } finally {
            holder.releaseIntercepted()
        }
    }

    /**
     * Keeps only keys that start with google.c.a. plus the key from. Iterating the original
     * bundle's key set while removing from the copy avoids changing the set under iteration.
     */
    fun filterExtras(): Bundle {
        val bundle = Bundle(data as Bundle)
        val keys = (data as Bundle).keySet()

        keys.forEach { key ->
            if (!key.startsWith("google.c.a.") && key != "from") bundle.remove(key)
        }

        return bundle
    }

    fun onDataTagChanged(event: DataEvent, script: String) {
        val eventDataStore = data as DataStore
        val dataTag = event.view.getDataTag()
        val cache = eventDataStore.cache
        // Returns early when the view's data tag has no cache entry; otherwise it only logs.
        val entry = cache.getOrDefault(dataTag, null)
        if (entry == null) return
        Logger.log()
    }

    /**
     * Passes the task through unchanged when it succeeded, was cancelled, failed with something
     * other than an ApiException, or carries a status code not handled below.
     */
    override fun then(task: Task<Any?>): Any? {
        val appSetIdClient = data as AppSetIdClient
        if (!task.isSuccessful && !task.isCanceled) {
            val exception = task.exception
            if (exception is ApiException) {
                val statusCode = exception.status.code
                // Codes 43001, 43002, 43003 and 17 retry on a fallback client: a TaskRunnable of
                // kind 4 runs on that client's executor, and its TaskCompletionSource task
                // replaces the failed one. Codes 43000 and 15 become failed tasks with explanatory
                // messages.
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        return TaskResults.failed(
                            Exception("Failed to get app set ID due to an internal error. Please try again later.")
                        )
                    }
                    if (statusCode == 15) {
                        return TaskResults.failed(
                            Exception("The operation to get app set ID timed out. Please try again later.")
                        )
                    }
                } else {
                    // Two delegate hops are cast here: data's delegate is the fallback client, and
                    // that client's delegate is the executor the retry runs on.
                    val fallbackClient = appSetIdClient.delegate as AppSetIdClient
                    val source = TaskCompletionSource<Any?>()
                    (fallbackClient.delegate as ExecutorService).execute(TaskRunnable(4, fallbackClient, source))
                    return source.task
                }
            }
        }

        return task
    }

    fun getBoolean(key: String): Boolean {
        val value = getParam(key)
        // Accepts "1" or "true" in any letter case; a missing key gives null, which parseBoolean
        // reads as false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Needs at least two entries, so a one-element array is logged and rejected. Entries that are
     * not numbers become 0 through optLong rather than failing. Example: [100,200,300] gives
     * longArrayOf(100, 200, 300).
     */
    fun getVibrateTimings(): LongArray? {
        val vibrateTimingsJsonArray = getJsonArrayParam("gcm.n.vibrate_timings") ?: return null

        try {
            if (vibrateTimingsJsonArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }

            val size = vibrateTimingsJsonArray.length()
            val vibrateTimings = LongArray(size)
            for (i in 0 until size) {
                vibrateTimings[i] = vibrateTimingsJsonArray.optLong(i)
            }

            return vibrateTimings
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " + vibrateTimingsJsonArray + ". Skipping setting vibrateTimings."
            )
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " + vibrateTimingsJsonArray + ". Skipping setting vibrateTimings."
            )
        }
        return null
    }

    fun getEventTime(): Long? {
        val eventTimeString = getParam("gcm.n.event_time") ?: return null
        // Empty and unparsable values both give null, but only an unparsable value is logged, with
        // the key shown without its gcm.n. prefix.
        if (!TextUtils.isEmpty(eventTimeString)) {
            try {
                return java.lang.Long.parseLong(eventTimeString)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + eventTimeString + ") into a long"
                )
            }
        }
        return null
    }

    /**
     * Same contract as getEventTime, for ints: "12" gives 12, while "1.5" is logged and gives
     * null.
     */
    fun getIntegerParam(key: String): Int? {
        val value = getParam(key) ?: return null
        if (!TextUtils.isEmpty(value)) {
            try {
                return value.toInt()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + value + ") into an int"
                )
            }
        }
        return null
    }

    /**
     * Shared parser for array-valued keys; malformed JSON is logged and yields null, so callers
     * treat bad and absent values alike.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val value = getParam(key) ?: return null
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + value + ", falling back to default"
                )
            }
        }
        return null
    }

    /**
     * Expects exactly [colour string, int, int]. Color.parseColor throws IllegalArgumentException
     * on unknown strings, which is caught below together with the explicit checks. Example:
     * ["#FF0000", 100, 200] gives the packed red colour, 100 and 200.
     */
    fun getLightSettings(): IntArray? {
        val lightSettings = getJsonArrayParam("gcm.n.light_settings") ?: return null
        val lightSettingsArray = IntArray(3)
        try {
            if (lightSettings.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val parsedColor = Color.parseColor(lightSettings.optString(0))
            if (parsedColor == Color.BLACK) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            lightSettingsArray[0] = parsedColor
            lightSettingsArray[1] = lightSettings.optInt(1)
            lightSettingsArray[2] = lightSettings.optInt(2)
            return lightSettingsArray
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: $lightSettings. Skipping setting LightSettings"
            )
        } catch (e: IllegalArgumentException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: " + lightSettings + ". " + e.message + ". Skipping setting LightSettings"
            )
        }
        return null
    }

    fun getLocalizedArgs(locKey: String): Array<String>? {
        // Stringifies each element with optString, so no slot stays null and requireNoNulls only
        // changes the array's type.
        val jSONArray = getJsonArrayParam("${locKey}_loc_args") ?: return null
        val array = arrayOfNulls<String>(jSONArray.length())
        for (i in array.indices) {
            array[i] = jSONArray.optString(i)
        }
        return array.requireNoNulls()
    }

    fun getLocalizationKey(msgKey: String): String? {
        // Builds the companion key by suffix, e.g. gcm.n.title becomes gcm.n.title_loc_key, which
        // getParam may also find under the legacy prefix.
        return getParam("${msgKey}_loc_key")
    }

    /**
     * A non-empty literal value wins. Otherwise _loc_key names a string resource in packageName,
     * formatted with _loc_args when they exist. A missing resource, or a format string needing
     * more arguments than supplied, is logged and gives null.
     */
    fun getLocalizedMessage(
        resources: Resources, packageName: String, key: String
    ): String? {
        val message = getParam(key)
        if (!TextUtils.isEmpty(message)) {
            return message
        }
        val localizationKey = getLocalizationKey(key)
        if (TextUtils.isEmpty(localizationKey)) {
            return null
        }
        val resourceId = resources.getIdentifier(
            localizationKey,
            "string",
            packageName
        )
        if (resourceId == 0) {
            Log.w(
                "NotificationParams",
                stripNotificationPrefix("${key}_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val localizedArgs = getLocalizedArgs(key)
        if (localizedArgs == null) {
            return resources.getString(resourceId)
        }
        try {
            return resources.getString(resourceId, *localizedArgs)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(
                    localizedArgs
                ) + " Default value will be used.", e
            )
        }
        return null
    }

    /**
     * Bundle.getString returns null when the found value is not a String, so such entries read as
     * absent. Example: gcm.n.title falls back to gcm.notification.title only when the short key is
     * missing.
     */
    fun getParam(key: String): String? {
        val bundle = data as Bundle
        var lookupKey = key

        // Falls back to the legacy "gcm.notification." prefix when the key is missing
        if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
            val oldKey = if (!lookupKey.startsWith("gcm.n.")) {
                lookupKey
            } else {
                lookupKey.replace("gcm.n.", "gcm.notification.")
            }
            // The legacy key replaces the lookup only if it is present, so a key missing under
            // both names resolves to null.
            if (bundle.containsKey(oldKey)) {
                lookupKey = oldKey
            }
        }

        return bundle.getString(lookupKey)
    }

    /**
     * True only when the binding reports a non-null, non-empty listener collection and the stored
     * list is non-empty; the list check runs last, so data is cast only when listeners exist.
     */
    fun hasItems(binding: DivDataBinding): Boolean = (binding.getListeners() as Collection<*>?).let {
        it != null && it.isNotEmpty() && (data as List<*>).isNotEmpty()
    }

    companion object {
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            if ("1" == bundle.getString("gcm.n.e")) {
                return true
            }

            val legacyKey = "gcm.n.e".replace("gcm.n.", "gcm.notification.")
            return "1" == bundle.getString(legacyKey)
        }

        @JvmStatic
        fun flipHorizontally(bitmap: Bitmap): Bitmap {
            val flippedBitmap: Bitmap
            val matrix = Matrix().apply {
                (-1f).let { sx ->
                    1f.let { sy ->
                        preScale(sx, sy)
                    }
                }
            }

            flippedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                false
            ).also {
                it.setDensity(DisplayMetrics.DENSITY_DEFAULT)
            }

            return flippedBitmap
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String): String =
            "gcm.n.".let { prefix ->
                when {
                    key.startsWith(prefix) -> {
                        key.substring(prefix.length)
                    }

                    else -> key
                }
            }

        @JvmStatic
        fun applyElevation(border: DivBorder?, view: View, resolver: ExpressionResolver?) {
            if (view is ShadowView) {
                view.applyBorder(border, view, resolver)
            } else if (border != null && !BorderUtils.excludesElevation(border) &&
                border.hasShadow.evaluate(resolver) as Boolean && border.shadow == null
            ) {
                val resource =
                    view.resources.getDimension(R.dimen.div_shadow_elevation)
                view.elevation = resource
            } else {
                view.elevation = 0f
            }
        }

        @JvmStatic
        fun applyDividerStyle(
            divider: DividerView, style: DividerStyle?, resolver: ExpressionResolver?
        ) {
            if (style == null) {
                divider.setDividerColor(0x14000000)
                divider.setHorizontal(true)
            } else {
                divider.setDividerColor((style.color.evaluate(resolver) as Number).toInt()) // Conversion to Int from Number
                divider.setHorizontal(style.orientation.evaluate(resolver) == DividerOrientation.HORIZONTAL)
            }
        }
    }
}
