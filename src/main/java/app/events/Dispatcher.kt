/*
 * Routes interface callbacks to one of many unrelated behaviours. Each instance stores an integer
 * kind and a target object, and the methods that use target cast it to the type their role
 * expects, so a method works only on an instance built for that role. Constructors fix the pair,
 * either from a bare kind that picks a default target or from a typed argument that sets the kind
 * itself. Roles cover tab clicks and selection, variable lookup, binder calls for location and
 * telemetry, a statement transaction, an atomic status cell, measurement sessions, log routing,
 * and a per-type consent source map that prints as a code string.
 */
package app.events

import accessibility.LegacyNodeProvider
import accessibility.NodeInfo
import accessibility.NodeProviderApi26

import android.app.ActivityManager
import android.database.SQLException
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import appset.AppSetIdClient

import calls.RemoteCall

import card.CardBinder
import card.DataEvent

import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.zab
import com.google.android.gms.internal.measurement.r5_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.cpp.RegistrationIntentService
import com.yandex.mobile.ads.impl.lc2

import common.Equality

import config.Configuration

import core.ActionHandler
import core.ExecutionResult

import database.DatabaseConnection
import database.Statement
import database.StatementExecutor



import delegates.Delegate

import app.view.ViewBinder

import div.pager.PageChangeListener
import div.pager.SizeContext

import encoding.TextCharsets

import evaluable.Evaluable
import evaluable.EvaluableException
import evaluable.EvaluableType

import expression.ExpressionResolver

import flow.ResultCallback
import flow.ResultScope
import flow.StateCell
import flow.StateCells

import functions.EvaluableFunction

import fused.FusedFeatures
import fused.FusedLocationApi

import io.StreamSource

import location.LocationClient
import location.ParcelReader

import logging.Logger

import measurement.ConsentCodes
import measurement.ConsentSource
import measurement.ConsentState
import measurement.ConsentType
import measurement.EventLogger
import measurement.EventSink
import measurement.FeatureFlags
import measurement.LogChannel
import measurement.LogForwarder
import measurement.MeasurementLog
import measurement.MeasurementService
import measurement.MeasurementSettings
import measurement.SessionTracker
import measurement.TimedCache

import modes.ErrorModes

import operators.ComparisonOperator
import operators.Greater
import operators.GreaterOrEqual
import operators.Less
import operators.LessOrEqual

import org.json.JSONArray
import org.json.JSONObject

import parcel.ParcelCodecs

import providers.VariableProvider

import reporting.ErrorReporter

import gmsclient.BaseClient
import div.binder.BinderProxy

import status.ClearedStatus
import status.FinalStatus
import status.ForwardingScope
import status.IdleStatus
import status.ProgressStatus
import status.Status

import storage.RawStorage
import storage.StatementError

import store.DataStore

import support.Unreachable

import tabs.Tab
import tabs.TabListener
import tabs.TabStrip
import tabs.TabStripListener
import tabs.TabsAdapter

import timing.Clocks

import values.Color
import values.DateTime
import values.Url

import variables.Variable
import variables.VariableController

import widget.ScrollableViewPager

import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayList
import java.util.EnumMap
import java.util.LinkedHashSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Each instance plays one role, picked by [kind]; [target] is the object that role works on. */
open class Dispatcher : VariableProvider, TabListener, EventSink, RemoteCall, OnCompleteListener<String?>,
    ResultCallback {
    /**
     * Selects the role: the bare-kind constructor uses it to choose target, and accept,
     * onTabClicked, onTabSelected and toString branch on it.
     */
    val kind: Int
    /**
     * Set once by a constructor and never replaced; its runtime type must match the role of the
     * method called, or the cast in that method throws ClassCastException.
     */
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 16, 22, 25, 27 and 29 get a fresh typed object; any other kind falls to an empty
        // EnumMap keyed by ConsentType, the type that putSource, putSourceForPriority and toString
        // for kind 6 cast target to.
        target = when (kind) {
            16 -> TimedCache(Clocks.DEFAULT)
            // The provider is given this instance, and its class is picked by platform level:
            // NodeProviderApi26 on Android O and later, LegacyNodeProvider below it.
            22 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NodeProviderApi26(this) else LegacyNodeProvider(this)
            25 -> LinkedHashSet<Any>()
            27 -> AtomicInteger(0)
            // Starts the status cell at IdleStatus, which updateStatus replaces with any incoming
            // status.
            29 -> StateCells.create(IdleStatus)
            else -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        }
    }

    /**
     * Takes target as given with no type check, so the caller must pair kind and target to suit
     * the methods it will call; fromString builds kind 7 this way.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(sources: EnumMap<ConsentType, ConsentSource>) {
        kind = 6
        // Copies the given map, so later putSource calls change only this copy and never the
        // caller's map.
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        copy.putAll(sources)
        target = copy
    }

    constructor(delegate: Delegate) {
        kind = 3
        target = delegate
    }

    constructor(store: DataStore, settings: MeasurementSettings) {
        kind = 14
        target = store
    }

    /**
     * The provider is invoked once per runStatementsInTransaction call to obtain a
     * DatabaseConnection, which that method then closes.
     */
    constructor(connectionProvider: () -> Any?) {
        kind = 21
        target = connectionProvider
    }

    constructor(
        storage: RawStorage, controller: VariableController, configuration: Configuration, reporter: ErrorReporter
    ) {
        kind = 26
        target = controller
    }

    constructor(stream: FileInputStream) {
        kind = 15
        target = StreamSource(stream, TextCharsets.DEFAULT)
    }

    constructor(threadFactory: lc2) {
        kind = 24
        // No core threads, an unbounded maximum and a SynchronousQueue mean a submitted task is
        // handed to an idle thread or to a new thread and is never queued; idle threads end after
        // 60 seconds.
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    override fun onEvent(
        appId: String?, name: String?, params: Bundle?
    ) {
        val events: EventLogger = this.target as EventLogger
        // Only an empty or null appId is logged, as an _err event with the auto origin and the
        // given params; a non-empty appId is reported as unexpected and nothing is logged.
        if (TextUtils.isEmpty(appId)) {
            events.logEvent("auto", "_err", params)
        } else {
            Logger.reportUnexpected("Unexpected call on client side")
        }
    }

    override fun onTabClicked(tab: Tab) {
        // Kind 2 holds a ScrollableViewPager rather than a TabStrip, so clicks are ignored for it;
        // every other kind needs a TabStrip target.
        if (this.kind != 2) {
            val strip = this.target as TabStrip
            if (strip.listener != null) {
                val position = tab.position
                val items = strip.items
                if (items != null) {
                    // A null item at the tab's position, or an item without an action, ends the
                    // click without dispatch.
                    val item = items[position] as SizeContext?
                    val action = if (item == null) null else item.state.action
                    if (action != null) {
                        val pageChangeListener: PageChangeListener =
                            (strip.listener as TabsAdapter).host.pageChangeListener
                        val dataEvent: DataEvent = pageChangeListener.host
                        val view: CardBinder = dataEvent.view
                        val dispatcher: ViewBinder = pageChangeListener.viewBinder
                        val resolver: ExpressionResolver = dataEvent.resolver
                        val actionHandler: ActionHandler = view.getActionHandler()
                        // The enabled flag is an expression evaluated against the card's resolver
                        // at click time, so the same tab may or may not dispatch depending on
                        // current values; the action is sent with the reason click.
                        if (action.isEnabled.evaluate(resolver) as Boolean) {
                            dispatcher.dispatchAction(view, resolver, action, "click", null, actionHandler)
                        }
                    }
                }
            }
        }
    }

    open fun lookupSlot(id: Int): NodeInfo? {
        return null
    }

    override fun onTabSelected(tab: Tab) {
        // Kind 2 moves its own pager directly; other kinds move the pager of the adapter behind
        // the strip's listener and do nothing while no listener is set.
        if (this.kind != 2) {
            val listener: TabStripListener? = (this.target as TabStrip).listener
            if (listener != null) {
                val currentItem: Int = tab.position
                (listener as TabsAdapter).host.pager.setCurrentItem(currentItem)
            }
        } else {
            (this.target as ScrollableViewPager).setCurrentItem(tab.position)
        }
    }

    override fun get(name: String): Variable? {
        val store: DataStore = this.target as DataStore
        // A missing name and a stored null both give null.
        val orDefault: Variable? = store.variables.getOrDefault(name, null)
        if (orDefault != null) {
            return orDefault
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(client: Any?, completion: Any?) {
        // Kind 1 reads a location, kind 17 sends the zab target and every other kind sends the
        // TelemetryData target; each branch completes the task source only after its remote call
        // returns.
        when (kind) {
            1 -> {
                val api: GoogleApi<*> = this.target as FusedLocationApi
                val locationClient = client as LocationClient
                val source = completion as TaskCompletionSource<Location?>
                val tag: String? = api.tag
                val connection = locationClient.connection
                // A connection that is not yet made counts as having no features, so the loop runs
                // zero times and the untagged request is used.
                val features: Array<out Feature>? = if (connection != null) connection.features else null
                val required: Feature = FusedFeatures.TAGGED_LOCATION
                val count = if (features != null) features.size else 0
                var supported = false
                var index = 0
                while (index < count) {
                    // Linear search for the tagged-location feature using Equality.same; the first
                    // match sets supported and stops the loop.
                    if (!Equality.same(features!![index], required)) {
                        index++
                        continue
                    }
                    if (index >= 0) {
                        supported = true
                    }
                    break
                }
                val holder = locationClient.locationService
                val location: Location?
                if (supported) {
                    val connector = holder.connector
                    (connector.client as LocationClient).checkConnected()
                    val service: r5_2 = connector.service()
                    val data = Parcel.obtain()
                    data.writeInterfaceToken(service.c)
                    data.writeString(tag)
                    val reply = service.I(data, 80)
                    location = ParcelReader.readTyped(reply, Location.CREATOR) as Location?
                    reply.recycle()
                } else {
                    val connector = holder.connector
                    (connector.client as LocationClient).checkConnected()
                    val service: r5_2 = connector.service()
                    val data = Parcel.obtain()
                    data.writeInterfaceToken(service.c)
                    val reply = service.I(data, 7)
                    location = ParcelReader.readTyped(reply, Location.CREATOR) as Location?
                    reply.recycle()
                }
                // The task is completed with whatever the reply held, including a null Location.
                source.setResult(location)
            }
            17 -> {
                val source = completion as TaskCompletionSource<Void?>
                val service: r5_2 = (client as BaseClient).getService() as BinderProxy
                val payload = this.target as zab
                val data = Parcel.obtain()
                data.writeInterfaceToken(service.c)
                data.writeInt(ParcelCodecs.marker)
                payload.writeToParcel(data, 0)
                try {
                    // The call is one-way, so no reply parcel is passed and the call returns
                    // without waiting for the remote side.
                    service.b.transact(1, data, null, IBinder.FLAG_ONEWAY)
                } finally {
                    // Recycled in finally, so the request parcel goes back to the pool even when
                    // transact throws.
                    data.recycle()
                }
                // Success here only means that sending did not throw.
                source.setResult(null)
            }
            else -> {
                val source = completion as TaskCompletionSource<Void?>
                val service: r5_2 = (client as BaseClient).getService() as BinderProxy
                val telemetry: Parcelable? = this.target as TelemetryData?
                val data = Parcel.obtain()
                data.writeInterfaceToken(service.c)
                // A null TelemetryData is sent as a single zero int in place of the marker and the
                // object body.
                if (telemetry == null) {
                    data.writeInt(0)
                } else {
                    data.writeInt(ParcelCodecs.marker)
                    telemetry.writeToParcel(data, 0)
                }
                try {
                    service.b.transact(1, data, null, IBinder.FLAG_ONEWAY)
                } finally {
                    data.recycle()
                }
                source.setResult(null)
            }
        }
    }

    /**
     * Forwards collection to the AppSetIdClient through a ForwardingScope built from 0 and the
     * caller's scope, suspending until that client's collect returns.
     */
    override suspend fun collect(scope: ResultScope) {
        (this.target as AppSetIdClient).collect(ForwardingScope(0, scope))
    }

    override fun onComplete(task: Task<String?>) {
        // A failed token fetch only logs a warning with the task's exception; nothing is stored.
        if (!task.isSuccessful()) {
            Log.w("FirebaseRegService", "Fetching FCM registration token failed", task.getException())
            return
        }
        val result = task.getResult()
        // A successful but null token is ignored; a non-null token is written through the
        // RegistrationIntentService held in target.
        if (result != null) {
            RegistrationIntentService.writeTokenToInternalStorage(this.target as RegistrationIntentService, result)
        }
    }

    /**
     * The base version handles nothing and returns false.
     */
    open fun handleExtra(id: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    fun evaluate(evaluable: Evaluable): Any? {
        try {
            // Passes this instance as the evaluation context. EvaluableException passes through
            // unchanged, and any other Exception is wrapped with its message, or with an empty
            // message when it has none, keeping the original as the cause.
            return evaluable.eval(this)
        } catch (e: EvaluableException) {
            throw e
        } catch (e: Exception) {
            throw EvaluableException(e.message ?: "", e)
        }
    }

    fun runStatementsInTransaction(
        mode: Int, vararg statements: Statement
    ): ExecutionResult {
        // Mode 0 is rejected with a NullPointerException before any connection is opened.
        if (mode == 0) {
            throw NullPointerException()
        }
        // One-based and pointing at the statement in progress, so a failure in the second of three
        // statements reads "(2 out 3)" in the message.
        var index = 1
        var current: Statement? = null
        val errors: ArrayList<StatementError> = ArrayList<StatementError>()

        // Handling depends on the mode's ordinal: 0 throws an SQLException carrying the message, 1
        // records a StatementError and continues with the next statement, and any other ordinal
        // drops the error.
        fun reportStatementException(e: RuntimeException) {
            val message = StringBuilder("Exception at statement '").append(current).append("' (").append(index)
                .append(" out ").append(statements.size).append(')').toString()
            when (ErrorModes.ordinal(mode)) {
                // This SQLException leaves the loop and is caught by the outer handler, so the
                // remaining statements are skipped, setTransactionSuccessful is not reached, and
                // the error is returned as a general StatementError wrapping this one instead of
                // propagating.
                0 -> throw SQLException(message, e)
                1 -> errors.add(StatementError(message, e, 0))
            }
        }

        var connection: DatabaseConnection? = null
        var executor: StatementExecutor? = null
        try {
            // A failure while obtaining the connection, building the executor or beginning the
            // transaction is caught only if it is an SQLException or IllegalStateException; other
            // exceptions propagate after the finally cleanup.
            connection = (this.target as Function0<*>).invoke() as DatabaseConnection
            executor = StatementExecutor(connection)
            connection.database.beginTransaction()
            for (statement in statements) {
                current = statement
                try {
                    statement.execute(executor)
                } catch (e: SQLException) {
                    reportStatementException(e)
                } catch (e: IllegalStateException) {
                    reportStatementException(e)
                }
                index++
            }
            // Reached only when nothing escaped the loop, so in modes that do not throw the
            // transaction is marked successful even when some statements failed.
            connection.database.setTransactionSuccessful()
        } catch (e: SQLException) {
            errors.add(StatementError("Error during statements execution.", e, 0))
        } catch (e: IllegalStateException) {
            errors.add(StatementError("Error during statements execution.", e, 0))
        } finally {
            // Cleanup order is end transaction, close executor, close connection; an
            // IllegalStateException from endTransaction and an IOException from close are
            // swallowed so the later steps still run.
            if (connection != null) {
                try {
                    connection.database.endTransaction()
                } catch (e: IllegalStateException) {
                }
            }
            if (executor != null) {
                executor.close()
            }
            if (connection != null) {
                try {
                    connection.close()
                } catch (e: IOException) {
                }
            }
        }
        // The list is empty when no error was recorded.
        return ExecutionResult(errors)
    }

    open fun findNode(id: Int): NodeInfo? {
        return null
    }

    fun currentStatus(): Status {
        // Reads the cell once; another thread's updateStatus may change it right afterwards.
        return (this.target as StateCell).getValue() as Status
    }

    private fun onTabUnselected(tab: Tab) {}

    // Retries until the cell accepts the status chosen from the current one.
    fun updateStatus(status: Status) {
        val cell = this.target as StateCell
        var value: Any?
        var next: Status
        do {
            value = cell.getValue()
            next = value as Status
            // ClearedStatus and IdleStatus are replaced by the incoming status. The continue
            // statements below jump to the while test with next still equal to the current value,
            // so the compare-and-set writes back the same value and the loop ends, leaving the
            // status unchanged unless another thread changed it in the meantime.
            if (next !is ClearedStatus && next != IdleStatus) {
                if (next !is ProgressStatus) {
                    // A FinalStatus is never replaced; any other status type is passed to
                    // Unreachable.fail, and the method returns without writing.
                    if (next is FinalStatus) {
                        continue
                    }
                    Unreachable.fail()
                    return
                }
                // A ProgressStatus is replaced only by a strictly higher level: level 2 replaces
                // level 1, but level 1 arriving over level 2, or an equal level, keeps the current
                // status.
                if (status.level <= next.level) {
                    continue
                }
            }
            next = status
        } while (!cell.compareAndSet(value, next))
    }

    fun resumeSessionIfForeground() {
        val tracker = this.target as SessionTracker
        // Must run on the worker thread; nothing happens unless the stored session has expired at
        // the current wall-clock time.
        tracker.assertOnWorker()
        val service = tracker.service
        val state = service.state
        MeasurementService.ensureStateReady(state)
        if (state.isSessionExpired(System.currentTimeMillis())) {
            val pendingState = service.state
            MeasurementService.ensureStateReady(pendingState)
            // The pending flag stays set when the process is not in the foreground, so the next
            // recordActivity call starts the session.
            pendingState.sessionStartPending.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = service.logger
                MeasurementService.ensureLoggerReady(logger)
                logger.verbose.log("Detected application was in foreground")
                // The elapsed value is SystemClock.elapsedRealtime only when
                // SESSION_ELAPSED_REALTIME is enabled, and 0 otherwise.
                startSession(
                    System.currentTimeMillis(),
                    if (service.config.isFlagEnabled(null, FeatureFlags.SESSION_ELAPSED_REALTIME)) SystemClock.elapsedRealtime() else 0L
                )
            }
        }
    }

    fun logAtLevel(level: Int, message: String, args: List<Any?>, fromService: Boolean, local: Boolean) {
        val forwarder = this.target as LogForwarder
        val log: MeasurementLog = forwarder.service.logger
        MeasurementService.ensureLoggerReady(log)
        // level is one-based
        val channel: LogChannel = when (level - 1) {
            0 -> log.debug
            1 -> if (fromService) log.serviceError else if (!local) log.remoteError else log.error
            3 -> log.verbose
            4 -> if (fromService) log.serviceWarning else if (!local) log.remoteWarning else log.warning
            else -> log.info
        }
        // One to three args go to the arg-taking methods, with the message in a different position
        // for each count; zero args or more than three log the message alone, dropping the args.
        when (args.size) {
            1 -> channel.logWithArg(args[0], message)
            2 -> channel.logWithTwoArgs(args[0], message, args[1])
            3 -> channel.logWithThreeArgs(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }

    fun recordActivity(timeMillis: Long, elapsedMillis: Long) {
        val tracker = this.target as SessionTracker
        // Requires the worker thread and an initialized tracker. An expired session sets the
        // pending flag and tells the activity tracker a new session began.
        tracker.assertOnWorker()
        tracker.assertInitialized()
        val service = tracker.service
        val state = service.state
        MeasurementService.ensureStateReady(state)
        if (state.isSessionExpired(timeMillis)) {
            MeasurementService.ensureStateReady(state)
            state.sessionStartPending.set(true)
            service.activityTracker().onNewSession()
        }
        MeasurementService.ensureStateReady(state)
        // Stored before startSession, which sets the same timeMillis again; a pending flag left by
        // resumeSessionIfForeground also triggers a start here.
        state.lastActivityTime.set(timeMillis)
        if (state.sessionStartPending.get()) {
            startSession(timeMillis, elapsedMillis)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        // Kind 6 prints a leading 1 followed by one source code per ConsentType in declaration
        // order, using UNSET for types not in the map; other kinds use the inherited toString.
        return when (kind) {
            6 -> {
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var source = (this.target as EnumMap<ConsentType, ConsentSource?>)[type]
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(source.code)
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun putSourceForPriority(type: ConsentType, priority: Int) {
        // Both -20 and 0 give API, and any unlisted priority, such as 10, stores UNSET rather than
        // leaving the entry unchanged.
        val source: ConsentSource = when (priority) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (this.target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    fun startSession(timeMillis: Long, elapsedMillis: Long) {
        val tracker = this.target as SessionTracker
        tracker.assertOnWorker()
        val service = tracker.service
        // Does nothing when the service is disabled.
        if (service.isEnabled()) {
            val state = service.state
            MeasurementService.ensureStateReady(state)
            state.lastActivityTime.set(timeMillis)
            // The elapsed realtime read here is only logged; the events use the elapsedMillis
            // argument.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = service.logger
            MeasurementService.ensureLoggerReady(logger)
            logger.verbose.logWithArg(elapsedRealtime, "Session started, time")
            // The session id is the start time in whole seconds, so timeMillis 12345 gives 12.
            val sessionId = timeMillis / 1000L
            val events = service.events
            MeasurementService.ensureComponentReady(events)
            // The _sid user property is set before the id is stored and the pending flag cleared;
            // the _s event then carries the same id.
            events.setUserProperty(timeMillis, sessionId, "auto", "_sid")
            MeasurementService.ensureStateReady(state)
            state.sessionId.set(sessionId)
            state.sessionStartPending.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementService.ensureComponentReady(events)
            events.logEventAt(timeMillis, elapsedMillis, bundle, "auto", "_s")
            val ffr = state.ffrValue.get()
            // An _ssr event follows only when a non-empty _ffr value is stored.
            if (!TextUtils.isEmpty(ffr)) {
                val ffrBundle = Bundle()
                ffrBundle.putString("_ffr", ffr)
                MeasurementService.ensureComponentReady(events)
                events.logEventAt(timeMillis, elapsedMillis, ffrBundle, "auto", "_ssr")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun putSource(type: ConsentType, source: ConsentSource) {
        (this.target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    companion object {
        fun compareWithOp(
            comparison: ComparisonOperator, first: Comparable<Any>, second: Comparable<Any>
        ): Boolean? {
            // Applies the operator to the sign of compareTo; an operator other than these four
            // goes to Unreachable.fail and yields null.
            return if (comparison is Less) {
                first.compareTo(second) < 0
            } else if (comparison is LessOrEqual) {
                first.compareTo(second) <= 0
            } else if (comparison is GreaterOrEqual) {
                first.compareTo(second) >= 0
            } else if (comparison is Greater) {
                first.compareTo(second) > 0
            } else {
                Unreachable.fail()
                null
            }
        }

        fun convertArgs(
            function: EvaluableFunction, args: ArrayList<Any?>
        ): ArrayList<Any?>? {
            val declaredArgs = function.declaredArgs()
            val converted: ArrayList<Any?> = ArrayList<Any?>(args.size)
            args.forEachIndexed { index, arg ->
                var value: Any? = arg
                var argIndex: Int = index
                val lastIndex: Int = declaredArgs.size - 1
                // Arguments past the declared list are checked against the last declared type;
                // with two declared args, the fourth argument uses declared index 1.
                if (argIndex > lastIndex) {
                    argIndex = lastIndex
                }
                val declaredType: EvaluableType = declaredArgs[argIndex].type
                // The type comes from the value's runtime class. Null or an unknown class logs an
                // error and makes convertArgs return null as a whole, because the return inside
                // forEachIndexed is non-local.
                val actualType: EvaluableType = if (value is Long) {
                    EvaluableType.INTEGER
                } else if (value is Double) {
                    EvaluableType.NUMBER
                } else if (value is Boolean) {
                    EvaluableType.BOOLEAN
                } else if (value is String) {
                    EvaluableType.STRING
                } else if (value is DateTime) {
                    EvaluableType.DATETIME
                } else if (value is Color) {
                    EvaluableType.COLOR
                } else if (value is Url) {
                    EvaluableType.URL
                } else if (value is JSONObject) {
                    EvaluableType.DICT
                } else if (value is JSONArray) {
                    EvaluableType.ARRAY
                } else {
                    if (value == null) {
                        Logger.reportError("Unable to find type for null")
                    } else {
                        Logger.reportError("Unable to find type for " + value.javaClass.name)
                    }
                    return null
                }
                // The only conversion: a Long where NUMBER is declared becomes a Double, so 3L
                // becomes 3.0; every other mismatch is added unchanged.
                if (declaredType != actualType && value is Long) {
                    when (declaredType) {
                        EvaluableType.NUMBER -> value = value.toDouble()
                        else -> {}
                    }
                }
                converted.add(value)
            }
            return converted
        }

        fun fromString(value: String?): Dispatcher {
            // Only a non-empty string of length one is decoded, through ConsentCodes.fromCode on
            // its first char; null, empty or longer strings give UNINITIALIZED, held by a kind 7
            // instance.
            val state = if (!TextUtils.isEmpty(value) && value!!.length <= 1) ConsentCodes.fromCode(
                value[0]
            ) else ConsentState.UNINITIALIZED
            return Dispatcher(7, state)
        }
    }
}
