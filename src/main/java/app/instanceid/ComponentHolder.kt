/*
 * Packs many unrelated behaviours into one class, and an integer type code picks how the untyped
 * primary and secondary slots are read. Each constructor fixes a code and fills the two slots.
 * Each method casts the slots to the types it expects, so a method works only on an instance built
 * by the matching constructor. The behaviours include instance-ID preferences with a restore
 * check, messenger binding, cached Play services availability checks, transition and indicator
 * building, state switching, flow collection, serializer caching, lazy providers, image tinting,
 * pager inset dispatch and sequential async submission. The file-wide unchecked-cast suppression
 * covers these slot casts.
 */
@file:Suppress("UNCHECKED_CAST")

package app.instanceid

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Rect
import android.os.IBinder
import android.os.Messenger
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.DrawableUtils
import androidx.appcompat.widget.TintInfo
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import anim.InterpolatorMapper
import assets.AssetUrlHandler
import binding.BindingState
import binding.DivBinder
import card.CardBinder
import callbacks.TakeWhilePredicate
import cloudmsg.CloudMessagingApi
import cloudmsg.CloudMessagingClient
import cloudmsg.CloudMessagingProxy
import cloudmsg.UnregisterCallback
import collection.ArrayMapCompat
import com.google.android.gms.cloudmessaging.UnregisterRequest
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import com.google.android.gms.measurement.internal.zzoh
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.yandex.mobile.ads.impl.fx
import androidx.core.content.ContextCompat
import concurrent.AsyncCallableTask
import concurrent.AsyncJob
import concurrent.DirectExecutor
import concurrent.FutureUtils
import concurrent.ImmediateFuture
import concurrent.NonReentrantExecutor
import concurrent.ResultFuture
import concurrent.RunState
import concurrent.ScheduledTaskFuture
import concurrent.SequenceListener
import concurrent.TintAttributes
import config.ImageConfig
import div.AnimationInterpolator
import div.AppearanceTransition
import div.AppearanceTransitionSet
import div.ChangeBounds
import div.ChangeTransition
import div.ChangeTransitionSet
import div.CircleIndicatorShape
import div.DefaultPlacement
import div.DefaultPlacementSpec
import div.DivData
import div.DivElement
import div.FadeAppearance
import div.Indicator
import div.IndicatorAnimation
import div.ItemsPlacement
import div.RootState
import div.RoundedIndicatorShape
import div.RoundedRectShape
import div.ScaleAppearance
import div.SizeUnit
import div.SlideAppearance
import div.SlideEdge
import div.StretchPlacement
import divstate.StateSwitcher
import drawables.ResourceDrawables
import eventstore.SchemaHelper
import eventstore.SqlEventStore
import eventstore.StoreConfig
import expression.Expression
import expression.ExpressionResolver as Resolver
import flow.ResultScope as ValueCollector
import flow.ResultCallback as ValueFlow
import flow.WhileCollector
import flowinternal.AbortCollection
import collector.CoroutineContextHolder as CheckedCollector
import calls.RemoteCall
import gmscalls.TaskTracker
import gmsclient.BaseClient
import gmsclient.Checks
import gmsclient.ClientApi
import holder.ContextHolder
import app.notification.ValueTypeHelper
import ids.ViewIdMapper
import imageload.DelegatingImageLoader
import imageload.ImageLoaderImpl
import app.load.ImageCallback
import images.ImageLoader
import images.LoadReference
import indicator.CircleSize
import indicator.CircleStyle
import indicator.DefaultItemPlacement
import indicator.IndicatorStyle
import indicator.ItemPlacement
import indicator.RoundedRectStyle
import indicator.StretchItemPlacement
import items.DivItemResult
import iteration.DivItemIterator
import measure.DelayedTask
import measurement.MeasurementLog
import measurement.FeatureFlags
import measurement.MeasurementService
import measure.TriggerRegistrar
import observers.VariableObserver
import pager.PagerLayout
import provide.InstanceProvider
import requests.RequestTracker
import res.StyleableAttrs
import serial.Serializer
import serialcache.CacheEntry
import serialcache.SerializerClassValue
import shapes.ItemStyle
import statepath.StateLocator
import statepath.StatePath
import tags.DivTag
import time.TickClock
import transition.BaseTransition
import transition.BoundsTransition
import transition.TransitionGroup
import transitions.FadeEffect
import transitions.ScaleEffect
import transitions.SlideEffect
import transitionsupport.TransitionSets
import util.DivConversions
import variables.Variable
import variables.LocalVariables
import variables.VariableSource
import views.IndicatorView
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass

/**
 * Shared holder whose behaviour depends on [type]; [primary] and [secondary] keep the state of
 * the selected behaviour.
 */
class ComponentHolder : StateSwitcher, ValueFlow, ValueTypeHelper, RemoteCall, VariableSource,
    InstanceProvider, ImageLoader, OnApplyWindowInsetsListener, OnCompleteListener<Any?>,
    Continuation<Any?, Any?> {

    /**
     * Behaviour code fixed at construction. get, collect, serializerFor and toString branch on it.
     * The other methods assume it matches the constructor that filled the slots, and a mismatch
     * surfaces as a ClassCastException.
     */
    @JvmField
    val type: Int

    /**
     * First untyped slot, whose runtime type depends on type. For example, it holds
     * SharedPreferences for code 20, a Messenger or null for code 12, and the factory for code 14.
     * In the permission checks, null here means the wake lock check has not run yet.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second untyped slot, paired with primary. Under code 14 it holds the cached lazy value, and
     * in the network-state permission check it holds the cached Boolean. In both cases null means
     * not yet computed.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Builds code 20 for instance-ID storage. secondary gets an empty map from subtype to creation
     * time, which recordCreationTime fills. primary gets the private preferences that clearAll and
     * recordCreationTime write.
     */
    constructor(context: Context) {
        type = 20
        secondary = ArrayMapCompat<String, Long>(0)
        val sharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        primary = sharedPreferences
        // Files in the no-backup directory are not restored from a backup. A missing marker
        // therefore means either a first run or restored data, and the preference check below
        // tells the two apart.
        val noBackupDir = ContextCompat.getNoBackupFilesDir(context)
        val marker = File(noBackupDir, "com.google.android.gms.appid-no-backup")
        if (!marker.exists()) {
            try {
                // createNewFile returns false when the marker already exists, and then nothing is
                // cleared.
                if (marker.createNewFile()) {
                    // Reads the whole preference map while holding this object's lock, the same
                    // lock that clearAll and recordCreationTime take through @Synchronized.
                    val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                    // A fresh marker next to existing preferences means the app data was restored
                    if (!empty) {
                        Log.i(TAG, "App restored, clearing state")
                        clearAll()
                    }
                }
            } catch (e: IOException) {
                // A failure to create the marker is only logged, and only when debug logging is
                // enabled. The preferences are left as they are, and the check runs again on the
                // next construction.
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    val message = e.message.toString()
                    Log.d(TAG, "Error creating file in no backup dir: $message")
                }
            }
        }
    }

    /**
     * Generic constructor that takes the slots in second-then-first order. marker is never read;
     * it only tells this overload apart from the three-argument one below.
     */
    constructor(second: Any?, first: Any?, type: Int, marker: Boolean) {
        this.type = type
        primary = first
        secondary = second
    }

    /**
     * Generic constructor in type, primary, secondary order, for codes whose slots need no setup
     * of their own.
     */
    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        secondary = second
        primary = first
    }

    /**
     * Builds code 12 from a binder. A platform messenger binder is stored as a Messenger in
     * primary. A binder naming the compat messenger interface is passed to zzd and stored in
     * secondary. Exactly one slot ends up non-null. Any other descriptor, including null, is
     * logged and rejected with RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        type = 12
        // Reading the descriptor is itself a binder call and can throw RemoteException, which the
        // constructor declares.
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            primary = Messenger(binder)
            secondary = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $interfaceDescriptor")
                throw RemoteException()
            }
            secondary = zzd(binder)
            primary = null
        }
    }

    /**
     * Builds code 23 for a field-list toString. secondary is the object being described, and
     * primary collects the name=value strings that addField appends.
     */
    constructor(target: Any?) {
        type = 23
        secondary = target
        primary = ArrayList<String>()
    }

    /**
     * Builds code 18 for onComplete. requireNonNull makes a null tracker fail here rather than
     * when the task completes.
     */
    constructor(tracker: TaskTracker, source: TaskCompletionSource<*>) {
        type = 18
        primary = source
        Objects.requireNonNull(tracker)
        secondary = tracker
    }

    /**
     * Builds code 24 for getClientAvailability. primary caches availability results keyed by
     * minimum APK version, and secondary performs the real check. A null availability is rejected
     * before it is stored.
     */
    constructor(availability: GoogleApiAvailability) {
        type = 24
        primary = SparseIntArray()
        Checks.checkNotNull(availability)
        secondary = availability
    }

    /**
     * Type-only constructor. Code 1 prepares submitAsync, and code 27 prepares updateState with an
     * empty binding state and no listeners. Every other code leaves both slots null.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            1 -> {
                // Seeds the chain with an already completed future. The first submitAsync call
                // therefore waits on nothing and its task can start at once.
                primary = AtomicReference<Any?>(ImmediateFuture.NULL_FUTURE)
                secondary = TintAttributes(0)
            }
            27 -> {
                primary = BindingState(null, DivTag.INVALID)
                secondary = ArrayList<Any?>()
            }
        }
    }

    /**
     * Builds code 13. primary delegates loading to a DelegatingImageLoader around fx. secondary
     * holds the one-element handler list that rewriteUrl walks before each load.
     */
    constructor(loader: fx) {
        type = 13
        primary = DelegatingImageLoader(loader)
        secondary = DivConversions.singletonList(AssetUrlHandler())
    }

    /**
     * Builds code 11 for switchStates. primary is the root whose first child is the top view, and
     * secondary rebinds views.
     */
    constructor(root: CardBinder, binder: DivBinder) {
        type = 11
        primary = root
        secondary = binder
    }

    /**
     * Builds code 26 for buildTransitions. primary supplies display metrics for slide distances,
     * and secondary maps div ids to view ids.
     */
    constructor(context: Context, ids: ViewIdMapper) {
        type = 26
        primary = context
        secondary = ids
    }

    /**
     * Builds code 3 for image tinting. secondary stays null until a TintInfo is stored, and until
     * then applyImageTint does nothing.
     */
    constructor(imageView: ImageView) {
        type = 3
        primary = imageView
    }

    /**
     * Wraps compute in a serializer cache. Code 16 uses a concurrent map and every other code uses
     * a class-value cache. For codes 15 and 16 this matches the two branches of serializerFor.
     */
    constructor(compute: (Any?) -> Any?, type: Int) {
        this.type = type
        when (type) {
            16 -> {
                primary = compute
                secondary = ConcurrentHashMap<Class<*>, Any>()
            }
            else -> {
                primary = compute
                secondary = SerializerClassValue()
            }
        }
    }

    /**
     * Builds code 17 for onApplyWindowInsets. secondary is the pager whose children receive
     * insets. primary is one Rect reused on every dispatch, so each call allocates no new Rect.
     */
    constructor(pager: PagerLayout) {
        type = 17
        secondary = pager
        primary = Rect()
    }

    /**
     * Builds code 14, a lazy provider. get runs factory on first use and keeps the result in
     * secondary.
     */
    constructor(factory: () -> Any?) {
        type = 14
        primary = factory
    }

    /**
     * Turns an appearance spec into a platform transition, evaluating every expression once
     * against resolver. mode goes to each effect's setMode; buildTransitions passes 2 for outgoing
     * items and 1 for incoming ones. Sets recurse into their children, and any other subtype
     * throws NoWhenBranchMatchedException.
     */
    fun appearanceTransition(transition: AppearanceTransition, mode: Int, resolver: Resolver): BaseTransition =
        when (transition) {
            is AppearanceTransitionSet -> {
                val group = TransitionGroup()
                for (child in transition.value.items as List<AppearanceTransition>) {
                    val childTransition = appearanceTransition(child, mode, resolver)
                    // The group's duration grows to cover the latest child end time (start delay
                    // plus duration). For example, children with delay 100 and duration 300, and
                    // with delay 0 and duration 250, give a group duration of at least 400.
                    group.applyDuration(Math.max(group.duration, childTransition.startDelay + childTransition.duration))
                    group.add(childTransition)
                }
                group
            }
            is FadeAppearance -> {
                val spec = transition.value
                // The expression may yield any Number subtype, so the value goes through Double
                // before being narrowed to Float.
                val alpha = (spec.alpha.evaluate(resolver) as Number).toDouble().toFloat()
                val fade = FadeEffect(alpha)
                fade.setMode(mode)
                fade.duration = (spec.duration.evaluate(resolver) as Number).toLong()
                fade.startDelay = (spec.startDelay.evaluate(resolver) as Number).toLong()
                fade.interpolator = InterpolatorMapper.toAndroid(spec.interpolator.evaluate(resolver) as AnimationInterpolator)
                fade
            }
            is ScaleAppearance -> {
                val spec = transition.value
                val scale = (spec.scale.evaluate(resolver) as Number).toDouble().toFloat()
                val pivotX = (spec.pivotX.evaluate(resolver) as Number).toDouble().toFloat()
                val pivotY = (spec.pivotY.evaluate(resolver) as Number).toDouble().toFloat()
                val scaleEffect = ScaleEffect(scale, pivotX, pivotY)
                scaleEffect.setMode(mode)
                scaleEffect.duration = (spec.duration.evaluate(resolver) as Number).toLong()
                scaleEffect.startDelay = (spec.startDelay.evaluate(resolver) as Number).toLong()
                scaleEffect.interpolator = InterpolatorMapper.toAndroid(spec.interpolator.evaluate(resolver) as AnimationInterpolator)
                scaleEffect
            }
            is SlideAppearance -> {
                val spec = transition.value
                val distance = spec.distance
                // Only this branch reads primary as a Context. A slide without a distance passes
                // -1 to SlideEffect and needs no display metrics.
                val distancePx = if (distance != null) {
                    val displayMetrics = (primary as Context).resources.displayMetrics
                    DivConversions.sizeSpecToPx(distance, displayMetrics, resolver)
                } else {
                    -1
                }
                // The edge is mapped by ordinal, so the SlideEdge constants must stay in left,
                // top, right, bottom order. Reordering them would change the slide direction with
                // no error.
                val gravity = when ((spec.edge.evaluate(resolver) as SlideEdge).ordinal) {
                    0 -> Gravity.LEFT
                    1 -> Gravity.TOP
                    2 -> Gravity.RIGHT
                    3 -> Gravity.BOTTOM
                    else -> throw NoWhenBranchMatchedException()
                }
                val slide = SlideEffect(distancePx, gravity)
                slide.setMode(mode)
                slide.duration = (spec.duration.evaluate(resolver) as Number).toLong()
                slide.startDelay = (spec.startDelay.evaluate(resolver) as Number).toLong()
                slide.interpolator = InterpolatorMapper.toAndroid(spec.interpolator.evaluate(resolver) as AnimationInterpolator)
                slide
            }
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Replaces the binding state and notifies listeners only when the tag differs or data is a
     * different instance. Data is compared by identity, so an equal but separate DivData still
     * counts as a change. Listeners receive the new state.
     */
    fun updateState(data: DivData, tag: DivTag) {
        val current = primary as BindingState
        if (tag != current.tag || current.divData !== data) {
            primary = BindingState(data, tag)
            val listeners = secondary as ArrayList<Any?>
            val size = listeners.size
            var i = 0
            // size is read once before the loop, so a listener added while notifications run is
            // not called in this round.
            while (i < size) {
                val listener = listeners[i]
                i++
                (listener as (BindingState) -> Any?).invoke(primary as BindingState)
            }
        }
    }

    /**
     * Returns the availability code for the client's minimum APK version. It tries an exact cache
     * hit first, then any higher cached version whose code is 0, and only then asks the
     * availability service. The answer is cached either way. For example, with 15 cached as 0, a
     * request for 12 returns 0 without a new check, while a request for 20 still queries the
     * service.
     */
    fun getClientAvailability(context: Context, client: ClientApi): Int {
        Checks.checkNotNull(context)
        Checks.checkNotNull(client)
        val minApkVersion = client.getMinApkVersion()
        val cache = primary as SparseIntArray
        // -1 is the absent marker passed to SparseIntArray.get, so any other cached value is
        // returned directly.
        val cached = synchronized(cache) { cache.get(minApkVersion, -1) }
        if (cached != -1) {
            return cached
        }
        // The scan and the put run under the same lock, so the array cannot change while the loop
        // walks its keys.
        synchronized(cache) {
            // A newer version already known to be available means this one is available too
            var result = 0
            var index = 0
            while (true) {
                if (index >= cache.size()) {
                    result = -1
                    break
                }
                val key = cache.keyAt(index)
                if (key > minApkVersion && cache.get(key) == 0) {
                    break
                }
                index++
            }
            // result stays 0 when the loop broke on a newer available version. It is -1 only after
            // every key has been scanned without a match, and only then is the service asked.
            if (result == -1) {
                result = (secondary as GoogleApiAvailabilityLight).isGooglePlayServicesAvailable(context, minApkVersion)
            }
            cache.put(minApkVersion, result)
            return result
        }
    }

    /**
     * Rebinds the smallest subtree that covers every requested path. All paths are reduced to
     * their shared prefix, and the view for that prefix is looked up under the root's first child.
     * The binder then rebinds from that view. With an empty prefix, or when the located view is
     * null, it rebinds the root's first child with state's div and the root path. If the locator
     * returns null altogether, nothing is bound.
     */
    override fun switchStates(state: RootState, paths: List<StatePath>, resolver: Resolver) {
        val binder = secondary as DivBinder
        val root = primary as CardBinder
        var view: View = root.getChildAt(0)
        var div: DivElement = state.div
        val stateId = state.stateId
        val rootPath = StatePath(stateId, ArrayList())
        var path = rootPath
        // Reduce all paths to their common prefix, falling back to the root path
        val commonPath = when (paths.size) {
            0 -> rootPath
            1 -> paths.single()
            else -> paths.reduce { acc, next ->
                if (acc.rootStateId == next.rootStateId) {
                    val common = acc.states.withIndex()
                        .takeWhile { (index, item) ->
                            val other = next.states.getOrNull(index)
                            other != null && item == other
                        }
                        .map { it.value }
                    StatePath(acc.rootStateId, common)
                } else {
                    rootPath
                }
            }
        }
        if (commonPath.states.isNotEmpty()) {
            val found = StateLocator.findStateView(view, state, commonPath, resolver) ?: return
            val stateView = found.first
            val stateDiv = found.second as DivElement
            if (stateView != null) {
                div = stateDiv
                view = stateView
                path = commonPath
            }
        }
        // Uses the binding context attached to the chosen view, or the root's own context if the
        // view has none. afterBind runs once, after the single bind call.
        val context = DivConversions.bindingContextOf(view)
        binder.bind(context ?: root.bindingContext, view, div, path.toPath())
        binder.afterBind()
    }

    /**
     * Sends an unregister request as a one-way binder transaction with code 2. The answer comes
     * back later through UnregisterCallback, which completes source. The parcel holds the
     * interface token, the callback binder, then each parcelable preceded by the int 1 that marks
     * it present. This layout must match what the receiving service reads.
     */
    override fun accept(client: Any?, source: Any?) {
        val api = primary as CloudMessagingApi
        val completionSource = source as TaskCompletionSource<*>
        val messagingClient: BaseClient = client as CloudMessagingClient
        val callback = UnregisterCallback(api, completionSource)
        val proxy = messagingClient.getService() as CloudMessagingProxy
        val options = ComplianceOptions(-1, -1, 0, true)
        val metadata = ApiMetadata(options, false)
        metadata.d = false
        val request: Parcelable = secondary as UnregisterRequest
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService")
        parcel.writeStrongBinder(callback)
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        parcel.writeInt(1)
        metadata.writeToParcel(parcel, 0)
        proxy.transactOneway(parcel, 2)
    }

    /**
     * Adds no observer of its own; subscriptions go straight to the wrapped source in primary.
     */
    override fun subscribe(observer: VariableObserver) {
        (primary as VariableSource).subscribe(observer)
    }

    /**
     * For code 6, runs the start action from primary against a checked wrapper of collector,
     * releases the wrapper, then collects the upstream flow in secondary into the unwrapped
     * collector. Every other code wraps collector in a WhileCollector driven by the predicate in
     * secondary and collects the holder in primary. Only an AbortCollection owned by that wrapper
     * is swallowed; one owned by any other collector propagates to the caller.
     */
    override suspend fun collect(collector: ValueCollector) {
        when (type) {
            6 -> {
                // Run the start action on a checked collector before collecting upstream
                val safeCollector = CheckedCollector(collector, coroutineContext)
                try {
                    (primary as suspend (ValueCollector) -> Unit).invoke(safeCollector)
                } finally {
                    // The wrapper is released even if the start action throws, and in that case
                    // upstream collection never starts.
                    safeCollector.releaseIntercepted()
                }
                (secondary as ValueFlow).collect(collector)
            }
            else -> {
                val whileCollector = WhileCollector(secondary as TakeWhilePredicate, collector)
                try {
                    (primary as ComponentHolder).collect(whileCollector)
                } catch (e: AbortCollection) {
                    if (e.owner !== whileCollector) {
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Returns whatever was stored in primary, which may be null.
     */
    override fun defaultValue(): Any? = primary

    /**
     * Appends one name=value entry for the code 23 toString. The string template turns a null
     * value into the text null.
     */
    fun addField(value: Any?, name: String) {
        (primary as ArrayList<String>).add("$name=$value")
    }

    /**
     * Continuation step that removes the key in secondary from the tracker's pending collection
     * under the tracker's own lock. It then passes the task through unchanged, so later
     * continuations still see its result.
     */
    override fun then(task: Task<Any?>): Any? {
        val tracker = primary as RequestTracker
        val key = secondary as android.util.Pair<*, *>
        synchronized(tracker) {
            tracker.pending.remove(key)
            return task
        }
    }

    /**
     * Code 8 builds a new event store on every call, from two clocks, the schema provider and the
     * provider in secondary. Code 14 is the lazy cached provider. Every other code builds a new
     * image loader from the context holder and the image config provider.
     */
    override fun get(): Any? {
        return when (type) {
            8 -> {
                val wallClock = TickClock(18)
                val uptimeClock = TickClock(17)
                val schema = (primary as InstanceProvider).get()
                val packageName = secondary as InstanceProvider
                SqlEventStore(wallClock, uptimeClock, StoreConfig.DEFAULT, schema as SchemaHelper, packageName)
            }
            14 -> {
                // Only the first call with an empty slot runs the factory. Later calls return the
                // stored value without running it again.
                if (secondary == null) {
                    secondary = (primary as () -> Any?).invoke()
                }
                val value = secondary
                    ?: throw ConcurrentModificationException("Set to null by another thread")
                value
            }
            else -> {
                val context = (primary as ContextHolder).context
                val config = (secondary as InstanceProvider).get() as ImageConfig
                ImageLoaderImpl(context, config)
            }
        }
    }

    /**
     * Reports the access through onAccess before any lookup, even when the name is not found
     * locally. A local variable shadows a parent one of the same name; the parent source in
     * primary is asked only on a local miss.
     */
    override fun getVariable(name: String): Variable? {
        val local = secondary as LocalVariables
        local.onAccess.invoke(name)
        val variable = local.variables[name]
        if (variable == null) {
            return (primary as VariableSource).getVariable(name)
        }
        return variable
    }

    /**
     * Delegates to the function in secondary, whose result must be a Boolean or the cast throws.
     */
    override fun isValidType(value: Any): Boolean = (secondary as (Any?) -> Any?).invoke(value) as Boolean

    /**
     * Re-applies the stored TintInfo to the current drawable, using the view's current drawable
     * state. It does nothing when either the drawable or the TintInfo is missing.
     */
    fun applyImageTint() {
        val imageView = primary as ImageView
        val drawable = imageView.drawable
        if (drawable != null) {
            val tint = secondary as TintInfo?
            if (tint != null) {
                AppCompatDrawableManager.tintDrawable(drawable, tint, imageView.drawableState)
            }
        }
    }

    /**
     * Builds one group from three passes in order. The first adds out transitions of items in
     * from, with mode 2 and fromResolver. The second adds change transitions of items in from, but
     * only when both sequences are present. The third adds in transitions of items in to, with
     * mode 1 and toResolver. Items lacking an id or the relevant transition are skipped, and each
     * built transition targets the view id mapped from its div id.
     */
    fun buildTransitions(
        from: Sequence<*>?,
        to: Sequence<*>?,
        fromResolver: Resolver,
        toResolver: Resolver
    ): TransitionGroup {
        val ids = secondary as ViewIdMapper
        val group = TransitionGroup()
        group.applyOrdering(0)
        if (from != null) {
            val list = ArrayList<BaseTransition>()
            val iterator = DivItemIterator(from)
            while (iterator.hasNext()) {
                val item = iterator.next() as DivItemResult
                val id = item.div.value().getId()
                val transition = item.div.value().getTransitionOut()
                if (id != null && transition != null) {
                    val built = appearanceTransition(transition, 2, fromResolver)
                    built.addTarget(ids.viewId(id))
                    list.add(built)
                }
            }
            TransitionSets.addAll(group, list)
        }
        // Change transitions come only from the old items and are evaluated with fromResolver,
        // even though they animate into the new state.
        if (from != null && to != null) {
            val list = ArrayList<BaseTransition>()
            val iterator = DivItemIterator(from)
            while (iterator.hasNext()) {
                val item = iterator.next() as DivItemResult
                val id = item.div.value().getId()
                val transition = item.div.value().getTransitionChange()
                if (id != null && transition != null) {
                    val built = changeTransition(transition, fromResolver)
                    built.addTarget(ids.viewId(id))
                    list.add(built)
                }
            }
            TransitionSets.addAll(group, list)
        }
        if (to != null) {
            val list = ArrayList<BaseTransition>()
            val iterator = DivItemIterator(to)
            while (iterator.hasNext()) {
                val item = iterator.next() as DivItemResult
                val id = item.div.value().getId()
                val transition = item.div.value().getTransitionIn()
                if (id != null && transition != null) {
                    val built = appearanceTransition(transition, 1, toResolver)
                    built.addTarget(ids.viewId(id))
                    list.add(built)
                }
            }
            TransitionSets.addAll(group, list)
        }
        return group
    }

    /**
     * Rewrites asset URLs before delegating, so the underlying loader only ever sees the rewritten
     * form.
     */
    override fun loadImage(url: String, callback: ImageCallback): LoadReference {
        return (primary as DelegatingImageLoader).loadImage(rewriteUrl(url), callback)
    }

    /**
     * Applies the same URL rewrite as loadImage before the byte load.
     */
    override fun loadImageBytes(url: String, callback: ImageCallback): LoadReference {
        return (primary as DelegatingImageLoader).loadImageBytes(rewriteUrl(url), callback)
    }

    /**
     * Clears the in-memory creation times and every preference. commit writes to disk before
     * returning, so the clear is persisted before the constructor continues. The lock is shared
     * with recordCreationTime.
     */
    @Synchronized
    fun clearAll() {
        (secondary as ArrayMapCompat<*, *>).clear()
        (primary as SharedPreferences).edit().clear().commit()
    }

    /**
     * Removes primary's completion source from the tracker once the task completes, whether it
     * succeeded, failed or was cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        (secondary as TaskTracker).pendingSources.remove(primary as TaskCompletionSource<*>)
    }

    /**
     * Returns the cached serializer for kClass, computing it with the function in primary on first
     * lookup. A null result is wrapped in CacheEntry and cached as well, so a class without a
     * serializer is not computed again.
     */
    fun serializerFor(kClass: KClass<*>): Serializer? {
        return when (type) {
            15 -> {
                val cache = secondary as SerializerClassValue
                val jClass = kClass.java
                val holder = cache.get(jClass)
                val entry = holder.reference.get()
                    ?: holder.getOrCreate { CacheEntry((primary as (Any?) -> Any?).invoke(kClass) as Serializer?) }
                (entry as CacheEntry).serializer
            }
            else -> {
                val map = secondary as ConcurrentHashMap<Class<*>, Any>
                val jClass = kClass.java
                var entry = map[jClass]
                if (entry == null) {
                    entry = CacheEntry((primary as (Any?) -> Any?).invoke(kClass) as Serializer?)
                    // putIfAbsent keeps whichever entry was stored first. When two threads race,
                    // both return the same entry and the losing thread's computed value is
                    // dropped.
                    val previous = map.putIfAbsent(jClass, entry)
                    if (previous != null) {
                        entry = previous
                    }
                }
                (entry as CacheEntry).serializer
            }
        }
    }

    fun rewriteUrl(url: String): String {
        var result = url
        for (handler in secondary as List<AssetUrlHandler>) {
            if (result.startsWith("divkit-asset", false)) {
                result = "file:///android_asset/divkit/" + result.removePrefix("divkit-asset://")
            }
        }
        return result
    }

    /**
     * Checks the permission once and caches the Boolean in secondary. When the permission is
     * missing, the debug message is logged on every call, not just the first.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if (secondary as Boolean? == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") ==
                PackageManager.PERMISSION_GRANTED
        }
        if (!(secondary as Boolean) && Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(
                TAG,
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return secondary as Boolean
    }

    /**
     * Works like the network-state check but caches in primary, so both checks can share one
     * holder, such as the one from getInstance with both slots null.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (primary as Boolean? == null) {
            primary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") ==
                PackageManager.PERMISSION_GRANTED
        }
        if (!(primary as Boolean) && Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(
                TAG,
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return primary as Boolean
    }

    /**
     * For code 23, prints the described object's simple class name and then the added fields in
     * insertion order, for example Foo{a=1, b=2}, or Foo{} when none were added. secondary must be
     * non-null or !! throws. Other codes use the default toString.
     */
    override fun toString(): String {
        return when (type) {
            23 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val fields = primary as ArrayList<String>
                val size = fields.size
                for (i in 0 until size) {
                    builder.append(fields[i])
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Reads the view's styled attributes for defStyleAttr and applies them. A drawable from index
     * 1 is set only if the view has none yet, and tint list and tint mode from indices 2 and 3 are
     * applied only when present. The indices are positions in the IMAGE_VIEW styleable array. The
     * attributes are recycled in finally even when reading throws.
     */
    fun loadFromAttributes(defStyleAttr: Int) {
        val imageView = primary as ImageView
        val context = imageView.context
        val styleable = StyleableAttrs.IMAGE_VIEW
        val attributes = TintAttributes.obtain(context, null, styleable, defStyleAttr)
        val typedArray = attributes.wrapped as TypedArray
        // Saves the attribute data for inspection before any value is read or applied.
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.context, styleable, null, typedArray, defStyleAttr, 0)
        try {
            var drawable = imageView.drawable
            if (drawable == null) {
                // -1 means no resource was given, and the view is left without a drawable.
                val resourceId = typedArray.getResourceId(1, -1)
                if (resourceId != -1) {
                    drawable = ResourceDrawables.get(imageView.context, resourceId)
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable)
                    }
                }
            }
            if (typedArray.hasValue(2)) {
                ImageViewCompat.setImageTintList(imageView, attributes.getColorStateList(2))
            }
            if (typedArray.hasValue(3)) {
                // An unrecognised mode value parses to the null default passed here.
                ImageViewCompat.setImageTintMode(imageView, DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null))
            }
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Lets the pager handle the insets itself first and returns at once if that consumes them.
     * Otherwise it dispatches the same insets to every child and reports, per edge, the smallest
     * system window inset any child left. For example, with a top inset of 48, if one child
     * returns 0 and another 48, the pager reports 0 on top. With no children, the insets pass
     * through unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val pager: ViewGroup = secondary as PagerLayout
        var applied = insets
        val platformInsets = insets.toWindowInsets()
        if (platformInsets != null) {
            // An equal result keeps the original compat object, and only a changed one is
            // rewrapped.
            val result = view.onApplyWindowInsets(platformInsets)
            if (result != platformInsets) {
                applied = WindowInsetsCompat.toWindowInsetsCompat(result, view)
            }
        }
        if (applied.isConsumed) {
            return applied
        }
        val rect = primary as Rect
        rect.left = applied.systemWindowInsetLeft
        rect.top = applied.systemWindowInsetTop
        rect.right = applied.systemWindowInsetRight
        rect.bottom = applied.systemWindowInsetBottom
        val childCount = pager.childCount
        // Keep the smallest insets consumed by any child
        for (i in 0 until childCount) {
            val child = pager.getChildAt(i)
            // Each child receives the insets as they stood before any child ran, not what the
            // previous child returned, so children do not consume from one another.
            val childPlatformInsets = applied.toWindowInsets()
            val childInsets = if (childPlatformInsets != null) {
                val dispatched = child.dispatchApplyWindowInsets(childPlatformInsets)
                if (dispatched != childPlatformInsets) {
                    WindowInsetsCompat.toWindowInsetsCompat(dispatched, child)
                } else {
                    applied
                }
            } else {
                applied
            }
            rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
            rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Handles a failed trigger registration on the worker. It clears the registering flag and
     * queues the trigger from primary again. While retryDelay is within the flag's limit, it
     * schedules a retry after that many seconds and doubles the delay. Past the limit, it resets
     * the delay to 1 and only logs. For example, with a limit of 8, retries come after 1, 2, 4 and
     * 8 seconds; the next failure sees 16, resets and stops scheduling.
     */
    fun onTriggerFailure(error: Throwable) {
        val registrar = secondary as TriggerRegistrar
        registrar.checkOnWorker()
        val host = registrar.host
        registrar.registering = false
        // The trigger is queued before the limit check, so it stays in the pending list even when
        // no retry is scheduled.
        registrar.getPendingTriggers().add(primary as zzoh)
        val retryLimit = FeatureFlags.TRIGGER_RETRY_LIMIT.get(null) as Int
        if (registrar.retryDelay > retryLimit) {
            registrar.retryDelay = 1
            val logger = host.logger
            MeasurementService.ensureLoggerReady(logger)
            logger.warning.logWithTwoArgs(
                MeasurementLog.wrap(host.getIdentity().getAppId()),
                "registerTriggerAsync failed. May try later. App ID, throwable",
                MeasurementLog.wrap(error.toString())
            )
            return
        }
        val logger = host.logger
        MeasurementService.ensureLoggerReady(logger)
        logger.warning.logWithThreeArgs(
            "registerTriggerAsync failed. App ID, delay in seconds, throwable",
            MeasurementLog.wrap(host.getIdentity().getAppId()),
            MeasurementLog.wrap(registrar.retryDelay.toString()),
            MeasurementLog.wrap(error.toString())
        )
        val delay = registrar.retryDelay
        // The retry task is created on the first failure and reused for every later schedule.
        if (registrar.retryTask == null) {
            registrar.retryTask = DelayedTask(registrar, host, 1)
        }
        registrar.retryTask!!.schedule(delay * 1000L)
        // Exponential backoff
        val current = registrar.retryDelay
        registrar.retryDelay = current + current
    }

    /**
     * Stores the first creation time per subtype in preferences and mirrors it into the in-memory
     * map. Once a value is stored, later calls load it instead of using the current time. A
     * missing or unparsable stored value yields 0.
     */
    @Synchronized
    fun recordCreationTime(subtype: String) {
        var creationTime = System.currentTimeMillis()
        val key = creationTimeKey(subtype)
        val preferences = primary as SharedPreferences
        if (!preferences.contains(key)) {
            val editor = preferences.edit()
            editor.putString(creationTimeKey(subtype), creationTime.toString())
            // commit writes while this object's lock is held, so a concurrent call for the same
            // subtype finds the key and reads the stored time.
            editor.commit()
        } else {
            val stored = preferences.getString(creationTimeKey(subtype), null)
            creationTime = if (stored != null) {
                try {
                    stored.toLong()
                } catch (e: NumberFormatException) {
                    0L
                }
            } else {
                0L
            }
        }
        (secondary as ArrayMapCompat<String, Long>)[subtype] = creationTime
    }

    /** Runs [callable] on [executor] only after every previously submitted task has finished. */
    fun submitAsync(callable: AsyncJob, executor: Executor): ListenableFuture<*> {
        // Each call gets its own wrapper around executor, starting in RunState.NOT_RUN and linked
        // back to this holder as its sequencer.
        val taskExecutor = NonReentrantExecutor(RunState.NOT_RUN)
        taskExecutor.delegate = executor
        taskExecutor.sequencer = this
        val task = RequestTracker(1, taskExecutor, callable)
        val newFuture = ResultFuture()
        // Swapping in newFuture before scheduling fixes the order. The next call chains onto
        // newFuture, which is handed to SequenceListener, while this task chains onto the future
        // the previous call left.
        val oldFuture = (primary as AtomicReference<ListenableFuture<*>>).getAndSet(newFuture)
        val taskFuture = ScheduledTaskFuture()
        taskFuture.task = AsyncCallableTask(taskFuture, task)
        // The task is attached as a listener of the previous future and runs through taskExecutor
        // once that future completes.
        oldFuture.addListener(taskFuture, taskExecutor)
        // Callers receive the future from FutureUtils.nonCancelling around the task future. The
        // listener watches both that future and the task future on the direct executor.
        val outputFuture = FutureUtils.nonCancelling(taskFuture)
        val listener = SequenceListener(taskFuture, newFuture, oldFuture, outputFuture, taskExecutor, 0)
        val direct = DirectExecutor.INSTANCE
        outputFuture.addListener(listener, direct)
        taskFuture.addListener(listener, direct)
        return outputFuture
    }

    companion object {
        private const val TAG = "FirebaseInstanceId"
        /**
         * Name of the private preferences file opened by the Context constructor. The no-backup
         * marker file uses the same name with a -no-backup suffix.
         */
        private const val PREFERENCES = "com.google.android.gms.appid"

        /**
         * Process-wide instance, created lazily by getInstance under the class lock.
         */
        @JvmField
        var instance: ComponentHolder? = null

        /**
         * Builds a change transition. Sets recurse and add each child without the duration
         * adjustment that appearanceTransition makes. Bounds changes become a BoundsTransition
         * with their evaluated duration, delay and interpolator, and any other subtype throws.
         */
        @JvmStatic
        fun changeTransition(transition: ChangeTransition, resolver: Resolver): BaseTransition =
            when (transition) {
                is ChangeTransitionSet -> {
                    val group = TransitionGroup()
                    for (child in transition.value.items as List<ChangeTransition>) {
                        group.add(changeTransition(child, resolver))
                    }
                    group
                }
                is ChangeBounds -> {
                    val bounds: BaseTransition = BoundsTransition()
                    val spec = transition.value
                    bounds.duration = (spec.duration.evaluate(resolver) as Number).toLong()
                    bounds.startDelay = (spec.startDelay.evaluate(resolver) as Number).toLong()
                    bounds.interpolator = InterpolatorMapper.toAndroid(spec.interpolator.evaluate(resolver) as AnimationInterpolator)
                    bounds
                }
                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * Builds a rounded-rectangle item style in pixels. The shape's own background colour wins
         * over fallbackColor. The stroke width is converted with the stroke's unit, or DP when
         * none is set. multiplier is passed with the sizes to roundedRectStyle. Without a stroke,
         * both stroke width and stroke colour are null.
         */
        @JvmStatic
        fun roundedStyle(
            shape: RoundedRectShape,
            metrics: DisplayMetrics,
            resolver: Resolver,
            fallbackColor: Expression,
            multiplier: Float
        ): RoundedRectStyle {
            val stroke = shape.stroke
            val unit = stroke?.unit?.evaluate(resolver) as SizeUnit? ?: SizeUnit.DP
            val strokeWidthPx = stroke?.width?.let {
                DivConversions.unitToPx((it.evaluate(resolver) as Number).toLong(), metrics, unit)
            }
            val color = ((shape.backgroundColor ?: fallbackColor).evaluate(resolver) as Number).toInt()
            val width = DivConversions.dimensionToPx(shape.itemWidth, metrics, resolver)
            val height = DivConversions.dimensionToPx(shape.itemHeight, metrics, resolver)
            val cornerRadius = DivConversions.dimensionToPx(shape.cornerRadius, metrics, resolver)
            val strokeWidth = strokeWidthPx?.toFloat()
            val strokeColor = stroke?.color?.evaluate(resolver) as Int?
            return DivConversions.roundedRectStyle(color, width, height, cornerRadius, multiplier, strokeWidth, strokeColor)
        }

        /**
         * Derives the inactive, active and minimum item styles, the animation and the placement,
         * then applies them in one setStyle call. The active and minimum styles use their own
         * shapes when set. Otherwise they are the inactive style scaled by activeSize or
         * minimumSize; the active colour replaces the inactive one, while the minimum style keeps
         * it.
         */
        @JvmStatic
        fun applyIndicatorStyle(view: IndicatorView, resolver: Resolver, indicator: Indicator) {
            val activeColor = indicator.activeItemColor
            val inactiveColor = indicator.inactiveItemColor
            val metrics = view.resources.displayMetrics
            val activeShape = indicator.activeShape
            val inactiveShape = indicator.inactiveShape
            val minimumShape = indicator.inactiveMinimumShape
            val activeSize = (indicator.activeItemSize.evaluate(resolver) as Number).toDouble().toFloat()
            val minimumSize = (indicator.minimumItemSize.evaluate(resolver) as Number).toDouble().toFloat()
            // Stays 1 for any animation other than WORM, which sets 2, or SLIDER, which sets 3.
            var animation = 1
            // Inactive style priority: inactive shape, then active shape scaled by 1/activeSize,
            // then minimum shape scaled by 1/minimumSize, then the indicator shape. For example,
            // activeSize 1.25 gives a multiplier of 0.8.
            var inactiveStyle: ItemStyle?
            if (inactiveShape != null) {
                inactiveStyle = roundedStyle(inactiveShape, metrics, resolver, inactiveColor, 1.0f)
            } else if (activeShape != null) {
                inactiveStyle = roundedStyle(activeShape, metrics, resolver, inactiveColor, 1 / activeSize)
            } else {
                inactiveStyle = if (minimumShape != null) {
                    roundedStyle(minimumShape, metrics, resolver, inactiveColor, 1 / minimumSize)
                } else {
                    null
                }
                // Reached only when none of the three shapes is set, so the indicator's general
                // shape decides.
                if (inactiveStyle == null) {
                    inactiveStyle = when (val shape = indicator.shape) {
                        is RoundedIndicatorShape -> roundedStyle(shape.value, metrics, resolver, inactiveColor, 1.0f)
                        is CircleIndicatorShape -> {
                            val radius = DivConversions.dimensionToPx(shape.value.radius, metrics, resolver)
                            val color = (inactiveColor.evaluate(resolver) as Number).toInt()
                            CircleStyle(color, CircleSize(radius))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            val activeStyle = if (activeShape != null) {
                roundedStyle(activeShape, metrics, resolver, activeColor, 1.0f)
            } else {
                // With no active shape, the active item is the inactive style scaled up. For
                // example, a circle of radius 10 with activeSize 1.5 becomes radius 15, drawn in
                // the active colour.
                scaledStyle(inactiveStyle, activeSize, activeColor.evaluate(resolver) as Int?)
            }
            val minimumStyle = if (minimumShape != null) {
                roundedStyle(minimumShape, metrics, resolver, inactiveColor, 1.0f)
            } else {
                // Passing null keeps the inactive style's colour for the minimum item.
                scaledStyle(inactiveStyle, minimumSize, null)
            }
            val animationType = indicator.animation.evaluate(resolver) as IndicatorAnimation
            if (animationType == IndicatorAnimation.WORM) {
                animation = 2
            } else if (animationType == IndicatorAnimation.SLIDER) {
                animation = 3
            }
            // Without an explicit placement, falls back to default placement built from
            // spaceBetweenCenters.
            val placement: ItemsPlacement = indicator.itemsPlacement
                ?: DefaultPlacement(DefaultPlacementSpec(indicator.spaceBetweenCenters))
            val itemPlacement: ItemPlacement = when (placement) {
                is DefaultPlacement -> {
                    val spacing = DivConversions.fixedSizeToPx(placement.value.spaceBetweenCenters, metrics, resolver)
                    DefaultItemPlacement(spacing)
                }
                is StretchPlacement -> {
                    val stretch = placement.value
                    val spacing = DivConversions.fixedSizeToPx(stretch.itemSpacing, metrics, resolver)
                    // The evaluated count is a Long; for example, 3000000000 is clamped below to
                    // 2147483647.
                    val maxVisible = (stretch.maxVisibleItems.evaluate(resolver) as Number).toLong()
                    // Clamp to the Int range
                    val clamped = maxVisible.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
                    StretchItemPlacement(clamped, spacing)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            view.setStyle(IndicatorStyle(animation, activeStyle, inactiveStyle, minimumStyle, itemPlacement))
        }

        /**
         * For example, subtype sub gives sub|S|cre, and a null subtype becomes null|S|cre through
         * the template.
         */
        @JvmStatic
        fun creationTimeKey(subtype: String?): String = "$subtype|S|cre"

        /**
         * Joins subtype, T, authorized entity and scope with |, so sub, e and * give sub|T|e|*.
         * Null parts become the text null.
         */
        @JvmStatic
        fun tokenKey(subtype: String?, authorizedEntity: String?, scope: String): String =
            "$subtype|T|$authorizedEntity|$scope"

        /**
         * Creates the shared instance once, under the class lock, with code 0 and both slots null.
         * That is the state the permission checks read as not yet checked.
         */
        @JvmStatic
        fun getInstance(): ComponentHolder {
            synchronized(ComponentHolder::class.java) {
                if (instance == null) {
                    val holder = ComponentHolder(0)
                    holder.primary = null
                    holder.secondary = null
                    instance = holder
                }
                return instance!!
            }
        }

        /**
         * Rebuilds style at factor scale, with color replacing the original colour when it is not
         * null. Rounded styles pass factor to roundedRectStyle with the unscaled sizes and stroke;
         * circles multiply the radius directly. A null or any other style throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun scaledStyle(style: ItemStyle?, factor: Float, color: Int?): ItemStyle = when (style) {
            is RoundedRectStyle -> {
                val itemColor = color ?: style.color
                val size = style.size
                DivConversions.roundedRectStyle(
                    itemColor, size.width, size.height, size.cornerRadius, factor, style.strokeWidth, style.strokeColor
                )
            }
            is CircleStyle -> {
                val itemColor = color ?: style.color
                val radius = style.size.radius
                CircleStyle(itemColor, CircleSize(radius * factor))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
