/*
 * Exercises Dispatcher as built by its different constructors, mostly from an int and a target
 * object. Each test drives one behaviour through fakes: Binder subclasses that check the interface
 * token and record transactions, TaskCompletionSource tasks, Robolectric shadows, a real SQLite
 * file and an in-memory EventLogger. The behaviours covered are consent sources, tab and page
 * selection, variable lookup, location and one-way binder calls, flows, token storage, evaluation,
 * statement batches, status updates, sessions, logging, expression helpers, events, thread pools
 * and accessibility providers.
 */
package app.events;

import static org.junit.Assert.*;

import accessibility.NodeInfo;
import android.app.ActivityManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.location.Location;
import android.os.*;
import android.view.accessibility.*;
import app.analytics.WorkerScheduler;
import app.json.*;
import app.view.ViewBinder;
import appset.AppSetIdClient;
import card.*;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.*;
import com.google.android.gms.internal.measurement.r5_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.cpp.RegistrationIntentService;
import com.yandex.mobile.ads.impl.lc2;
import database.*;
import div.DivElement;
import div.binder.BinderProxy;
import div.pager.*;
import evaluable.*;
import expression.*;
import functions.FunctionArgument;
import fused.*;
import gmsclient.BaseClient;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import location.LocationClient;
import measurement.*;
import operators.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import status.*;
import store.DataStore;
import tabs.*;
import tracking.ViewTracker;
import variables.Variable;
import widget.ScrollableViewPager;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The companion object holds fromString, compareWithOp and convertArgs, which the tests call
     * like static helpers.
     */
    private final Dispatcher.Companion statics = Dispatcher.Companion;

    @Test
    public void consentSources() {
        var sources = new Dispatcher(6);
        sources.putSourceForPriority(ConsentType.ANALYTICS_STORAGE, -30);
        // After ad storage gets the manifest source, only the middle character of toString
        // changes, from - to m.
        assertEquals("1-t", sources.toString());
        sources.putSource(ConsentType.AD_STORAGE, ConsentSource.MANIFEST);
        assertEquals("1mt", sources.toString());
        // Among these inputs, only g maps to GRANTED. Null, the empty string, gg and x all fall
        // back to UNINITIALIZED.
        assertEquals(ConsentState.GRANTED, statics.fromString("g").getTarget());
        for (String other : new String[] {null, "", "gg", "x"}) {
            assertEquals(ConsentState.UNINITIALIZED, statics.fromString(other).getTarget());
        }
    }

    @Test
    public void tabs() {
        var card = new CardBinder(context);
        var handled = new ArrayList<>();
        // The handler adds both the action and the reason. Since add returns true, each handled
        // click adds two entries.
        card.setActionHandler((action, view, resolver, reason) -> handled.add(action) && handled.add(reason));
        var resolver = new ExpressionResolver();
        var on = new Action(new Expression.Constant(true), null);
        var p0 = new PageItem(new DivElement(null), on);
        var p1 = new PageItem(new DivElement(null), new Action(new Expression.Constant(false), null));
        var pager = new ScrollableViewPager(context);
        var pages = new PageChangeListener(new DataEvent(card, resolver), new ViewBinder(), new ViewTracker(), pager,
                new PagerData(List.of(p0, p1)));
        var strip = new TabStrip();
        // The strip reaches the pager and the PageChangeListener through TabsAdapter and TabsHost,
        // and selecting a tab is expected to move pages.
        strip.listener = new TabsAdapter(new TabsHost(pager, pages));
        // The third item is null, so clicking tab 2 tries a tab that has no page.
        strip.items = Arrays.asList(new SizeContext(p0, null, resolver), new SizeContext(p1, null, resolver), null);
        strip.tabListener = new Dispatcher(0, strip);
        // Selecting through the strip goes via the Dispatcher tab listener and ends with the
        // PageChangeListener on page 1.
        strip.selectTab(1);
        assertEquals(1, pages.currentPage);
        // A Dispatcher built with 2 on the pager selects tab 0 on the pager directly, and the
        // listener follows to page 0.
        new Dispatcher(2, pager).onTabSelected(new Tab(0));
        assertEquals(0, pages.currentPage);
        // Of the three clicks, only p0's action, whose expression is true, is handled. The false
        // expression of p1 and the null third item add nothing, which leaves one action and the
        // reason click.
        for (int tab = 0; tab < 3; tab++) strip.clickTab(tab);
        assertEquals(List.of(on, "click"), handled);
        // With the strip's listener removed, clicks and selections do nothing: handled keeps two
        // entries and the page stays 0.
        strip.listener = null;
        strip.clickTab(0);
        strip.selectTab(1);
        assertEquals(2, handled.size());
        assertEquals(0, pages.currentPage);
    }

    @Test
    public void variables() {
        var store = new DataStore();
        var variable = new Variable("n", 1);
        store.variables.put("n", variable);
        // Lookup goes by name to the store's variables map. The same Variable instance comes back,
        // and an absent name gives null.
        var variables = new Dispatcher(store, new MeasurementSettings() { });
        assertSame(variable, variables.get("n"));
        assertNull(variables.get("m"));
    }

    @Test
    public void lastLocation() throws Exception {
        var location = new Location("");
        location.setLatitude(1.5);
        var calls = new ArrayList<>();
        // The fake service checks the loc token and records each code, with the string it reads
        // when the code is 80. Its first two replies carry the location and later ones carry a 0
        // flag with no location.
        var service = new r5_2(new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("loc");
                calls.add(code == 80 ? code + data.readString() : code);
                reply.writeNoException();
                reply.writeInt(calls.size() < 3 ? 1 : 0);
                if (calls.size() < 3) location.writeToParcel(reply, 0);
                return true;
            }
        }, "loc", 0);
        var last = new Dispatcher(1, new FusedLocationApi("tag"));
        var results = new ArrayList<Location>();
        // The first client reports the tagged-location feature and gets code 80 with the tag. The
        // two clients with no feature list get code 7.
        for (Feature[] reported : new Feature[][] {{new Feature("other", 1), FusedFeatures.TAGGED_LOCATION}, null, null}) {
            var source = new TaskCompletionSource<Location>();
            last.accept(new LocationClient(service, new LocationClient.Connection(reported)), source);
            results.add(source.getTask().getResult());
        }
        // The third reply has no location, so its task result is null, while the second keeps
        // latitude 1.5.
        assertEquals(List.of("80tag", 7, 7), calls);
        assertEquals(1.5, results.get(1).getLatitude(), 0);
        assertNull(results.get(2));
    }

    @Test
    public void oneWayCalls() throws Exception {
        var calls = new ArrayList<>();
        var client = new BaseClient(new BinderProxy(new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("tel");
                // Reads an int flag. When the flag is 1, it records the int and string that
                // follow; otherwise it records none.
                calls.add(code + "/" + flags + "/" + (data.readInt() == 1 ? data.readInt() + data.readString() : "none"));
                return true;
            }
        }, "tel", 0));
        // Each target is written as an int followed by a string, for example zab gives 4z. The
        // null target writes no object and is recorded as none.
        for (var call : List.of(new Dispatcher(17, new zab(4, "z")), new Dispatcher(0, new TelemetryData(2, "t")),
                new Dispatcher(0, null))) {
            var source = new TaskCompletionSource<Void>();
            call.accept(client, source);
            assertTrue(source.getTask().isSuccessful());
        }
        // Every call uses code 1 with flag 1, which is IBinder.FLAG_ONEWAY, and every task reports
        // success right after accept.
        assertEquals(List.of("1/1/4z", "1/1/2t", "1/1/none"), calls);
    }

    @Test
    public void appSetIdFlow() {
        var client = new AppSetIdClient(null, context.getSharedPreferences("ids", 0));
        var got = new ArrayList<>();
        // The continuation ignores any resume. The single value from the client is expected to be
        // in got as soon as collect returns.
        new Dispatcher(0, client).collect((value, c) -> got.add(value), new Continuation<Unit>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { }
        });
        assertEquals(List.of(client.requestId()), got);
    }

    @Test
    public void registrationToken() throws Exception {
        var service = Robolectric.setupService(RegistrationIntentService.class);
        var file = service.getFileStreamPath(RegistrationIntentService.TOKEN_FILE);
        var token = new Dispatcher(0, service);
        // A failed task writes no token file. A successful task then writes its result, tok, to
        // the service's token file as UTF-8.
        var failed = new TaskCompletionSource<String>();
        failed.setException(new Exception());
        token.onComplete(failed.getTask());
        assertFalse(file.exists());
        var ok = new TaskCompletionSource<String>();
        ok.setResult("tok");
        token.onComplete(ok.getTask());
        assertEquals("tok", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void evaluate() {
        // evaluate returns the lambda's result and rethrows an EvaluableException unchanged. Any
        // other exception is wrapped in a new EvaluableException that keeps it as cause and copies
        // its message.
        var evaluator = new Dispatcher(0);
        assertEquals(5, evaluator.evaluate(e -> 5));
        var own = new EvaluableException("bad", null);
        assertSame(own, assertThrows(EvaluableException.class, () -> evaluator.evaluate(e -> { throw own; })));
        var cause = new IllegalStateException("boom");
        var wrapped = assertThrows(EvaluableException.class, () -> evaluator.evaluate(e -> { throw cause; }));
        assertSame(cause, wrapped.getCause());
        assertEquals("boom", wrapped.getMessage());
    }

    @Test
    public void statements() {
        // The factory opens the same t.db file that rows reads, so each check sees committed rows.
        var db = new Dispatcher(() -> new DatabaseConnection(context.openOrCreateDatabase("t.db", 0, null)));
        var insert = new Statement("INSERT INTO t VALUES (?)", "x");
        var bad = new Statement("INSERT INTO u VALUES (?)", "y");
        var last = new Statement("INSERT INTO t VALUES (?)", "z");
        // The first batch creates table t and inserts x with no errors.
        assertTrue(db.runStatementsInTransaction(1, new Statement("CREATE TABLE t (v TEXT)"), insert).errors.isEmpty());
        // In mode 1 the batch fails as a whole. The insert into the missing table u gives a single
        // generic error and the whole transaction rolls back, leaving only the first x.
        var errors = db.runStatementsInTransaction(1, insert, bad, last).errors;
        assertEquals("1 Error during statements execution.", errors.size() + " " + errors.get(0).message);
        assertEquals("x", rows());
        // In mode 2 the failing statement is reported with its position, 2 out 3, and the other
        // statements still commit, so t holds x, x and z.
        errors = db.runStatementsInTransaction(2, insert, bad, last).errors;
        assertEquals("1 Exception at statement '" + bad + "' (2 out 3)", errors.size() + " " + errors.get(0).message);
        assertEquals("x,x,z", rows());
        assertThrows(NullPointerException.class, () -> db.runStatementsInTransaction(0, insert));
    }

    /**
     * Joins every v value of table t with commas, using SQLite's group_concat.
     */
    private String rows() {
        try (var db = context.openOrCreateDatabase("t.db", 0, null)) {
            return DatabaseUtils.stringForQuery(db, "SELECT group_concat(v) FROM t", null);
        }
    }

    @Test
    public void status() {
        // currentStatus begins as IdleStatus.INSTANCE.
        var status = new Dispatcher(29);
        assertSame(IdleStatus.INSTANCE, status.currentStatus());
        Status cleared = new ClearedStatus(), three = new ProgressStatus(3), four = new ProgressStatus(4), done = new FinalStatus();
        // Each pair is the status passed in and the instance expected afterwards. An equal
        // ProgressStatus(3) keeps the earlier instance and ProgressStatus(4) replaces it. Once
        // FinalStatus is set, neither ProgressStatus(9) nor idle replaces it.
        Status[][] steps = {{cleared, cleared}, {three, three}, {new ProgressStatus(3), three}, {four, four},
                {done, done}, {new ProgressStatus(9), done}, {IdleStatus.INSTANCE, done}};
        for (var step : steps) {
            status.updateStatus(step[0]);
            assertSame(step[1], status.currentStatus());
        }
    }

    @Test
    public void sessions() throws Exception {
        var state = new MeasurementState(context.getSharedPreferences("m", 0), 1000);
        var events = new EventLogger();
        var on = service(state, events, true);
        var sessions = new Dispatcher(0, new SessionTracker(on));
        // startSession runs on the worker thread. A time of 5,432,100 divided by 1000 gives 5432,
        // which is stored as the _sid user property.
        onWorker(on, () -> sessions.startSession(5_432_100, 0));
        assertEquals(5432L, events.userProperties.get("_sid"));
        var first = events.events.get(0);
        // The first event has origin auto, name _s and _sid 5432 in its params.
        assertEquals("auto_s5432", first.origin + first.name + first.params.getLong("_sid"));
        // Once ffrValue holds f, the start of the next session puts it as _ffr on the third event.
        state.ffrValue.set("f");
        onWorker(on, () -> sessions.startSession(6_000_000, 0));
        assertEquals("f", events.events.get(2).params.getString("_ffr"));
        // Neither the disabled service nor resumeSessionIfForeground adds an event. The process
        // importance is 200, the visible rather than foreground level, and the count stays at
        // three.
        var off = service(state, events, false);
        onWorker(off, () -> new Dispatcher(0, new SessionTracker(off)).startSession(7_000_000, 0));
        var background = new ActivityManager.RunningAppProcessInfo("p", android.os.Process.myPid(), null);
        background.importance = 200;
        Shadows.shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(List.of(background));
        onWorker(on, sessions::resumeSessionIfForeground);
        assertEquals(3, events.events.size());
        // recordActivity at 6,000,500 is expected to add a fourth event named _s.
        onWorker(on, () -> sessions.recordActivity(6_000_500, 0));
        assertEquals("_s", events.events.get(3).name);
    }

    /**
     * Builds a service with a new worker, log, config and activity tracker around the given state,
     * logger and enabled flag.
     */
    private static MeasurementService service(MeasurementState state, EventLogger events, boolean enabled) {
        return new MeasurementService(new WorkerScheduler(), new MeasurementLog(), state, events, new MeasurementConfig(),
                enabled, new ActivityTracker(), null);
    }

    /**
     * Runs the task on the service's scheduler thread and waits up to five seconds, so later
     * assertions see its effects.
     */
    private static void onWorker(MeasurementService service, Runnable task) throws Exception {
        var done = new CountDownLatch(1);
        service.scheduler.enqueue(() -> { task.run(); done.countDown(); });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void logAtLevel() {
        // The service gets null state and logger because only logging is exercised.
        var log = new Dispatcher(0, new LogForwarder(service(null, null, true)));
        log.logAtLevel(2, "m", List.of("a"), true, true);
        log.logAtLevel(2, "m", List.of("a", "b"), false, false);
        log.logAtLevel(5, "m", List.of(1, 2, 3), false, true);
        log.logAtLevel(1, "m", List.of(), false, true);
        var lines = new ArrayList<>();
        for (var item : ShadowLog.getLogs()) {
            // Keeps only tags that start with Measurement and drops those 11 characters, so only
            // any suffix stays.
            if (item.tag.startsWith("Measurement")) lines.add(item.type + item.tag.substring(11) + ":" + item.msg);
        }
        // Level 2 goes to Log.ERROR (6), with the suffix -Service when both flags are true and
        // -Remote when both are false. Level 5 goes to Log.WARN (5) and level 1 to Log.DEBUG (3).
        // The arguments follow the message, joined by commas, and an empty list adds nothing.
        assertEquals(List.of("6-Service:m: a", "6-Remote:m: a, b", "5:m: 1, 2, 3", "3:m"), lines);
    }

    @Test
    public void expressionHelpers() {
        Comparable<Object> one = (Comparable) 1;
        Comparable<Object> two = (Comparable) 2;
        assertTrue(statics.compareWithOp(new Less(), one, two));
        assertTrue(statics.compareWithOp(new LessOrEqual(), two, two));
        assertFalse(statics.compareWithOp(new Greater(), one, two));
        assertTrue(statics.compareWithOp(new GreaterOrEqual(), two, one));
        // An operator of none of the four tested kinds gives null instead of a boolean.
        assertNull(statics.compareWithOp(new ComparisonOperator() { }, one, two));
        var declared = List.of(new FunctionArgument(EvaluableType.INTEGER), new FunctionArgument(EvaluableType.NUMBER));
        var dict = new JSONObject();
        // Longs become Doubles where the declared type is NUMBER. Beyond the two declared
        // arguments, 4 also becomes 4.0, while the string and the JSONObject pass through
        // unchanged.
        assertEquals(List.of(5L, 3.0, 4.0, "s", dict),
                statics.convertArgs(() -> declared, new ArrayList<>(List.of(5L, 3L, 4L, "s", dict))));
        // A null argument, or an object of an unsupported type, makes the whole conversion return
        // null.
        assertNull(statics.convertArgs(() -> declared, new ArrayList<>(Arrays.asList(5L, null))));
        assertNull(statics.convertArgs(() -> declared, new ArrayList<>(List.of(new Object()))));
    }

    @Test
    public void onEvent() {
        var events = new EventLogger();
        var params = new Bundle();
        // The two calls log a single event. Its origin and name join to auto_err, and it carries
        // the very Bundle passed in.
        new Dispatcher(0, events).onEvent("", "x", params);
        new Dispatcher(0, events).onEvent("app", "x", params);
        var logged = events.events.get(0);
        assertEquals("1auto_err", events.events.size() + logged.origin + logged.name);
        assertSame(params, logged.params);
    }

    @Test
    public void threadPool() throws Exception {
        // getTarget gives a ThreadPoolExecutor whose first thread is named pool #1.
        var pool = (ThreadPoolExecutor) new Dispatcher(new lc2("pool")).getTarget();
        assertEquals("pool #1", pool.submit(() -> Thread.currentThread().getName()).get());
    }

    @Test
    public void accessibility() {
        var info = new AccessibilityNodeInfo();
        // The anonymous subclass supplies lookupSlot, findNode and handleExtra for the provider
        // that getTarget returns.
        var nodes = new Dispatcher(22) {
            public NodeInfo lookupSlot(int id) { return id == 3 ? new NodeInfo(info) : null; }
            public NodeInfo findNode(int id) { return new NodeInfo(info); }
            public boolean handleExtra(int id, int action, Bundle args) { return id == 3; }
        };
        // createAccessibilityNodeInfo follows lookupSlot, findFocus follows findNode and
        // performAction follows handleExtra, each unwrapping NodeInfo to the platform
        // AccessibilityNodeInfo.
        var provider = (AccessibilityNodeProvider) nodes.getTarget();
        assertSame(info, provider.createAccessibilityNodeInfo(3));
        assertNull(provider.createAccessibilityNodeInfo(4));
        assertSame(info, provider.findFocus(1));
        assertTrue(provider.performAction(3, 16, null));
        assertFalse(provider.performAction(4, 16, null));
    }
}
