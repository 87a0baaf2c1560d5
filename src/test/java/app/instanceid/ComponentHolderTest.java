/*
 * Exercises ComponentHolder as built by its many constructors, each test covering one form against
 * Robolectric, fake binders, fake executors or anonymous subclasses. The forms covered are
 * instance-id preferences and permissions, messenger wrapping, Play services availability, cloud
 * messaging unregister calls, future sequencing, type helpers and descriptions, image tint,
 * providers and asset URLs, state switching, binding state and variables, serializer caching,
 * pager insets, trigger retries, transitions and indicator styles. The helpers k and px build
 * constant expressions and pixel dimensions.
 */
package app.instanceid;

import static java.util.List.of;
import static kotlin.jvm.JvmClassMappingKt.getKotlinClass;
import static kotlin.sequences.SequencesKt.sequenceOf;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.widget.TintInfo;
import app.analytics.WorkerScheduler;
import app.image.LoadedImage;
import app.load.ImageCallback;
import binding.DivBinder;
import card.*;
import cloudmsg.*;
import com.cerbgaming.rb.R;
import com.google.android.gms.cloudmessaging.*;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.tasks.*;
import com.google.common.util.concurrent.*;
import com.yandex.mobile.ads.impl.fx;
import config.ImageConfig;
import div.*;
import eventstore.*;
import expression.*;
import gmscalls.TaskTracker;
import holder.ContextHolder;
import ids.ViewIdMapper;
import imageload.ImageLoaderImpl;
import images.LoadReference;
import indicator.*;
import java.util.*;
import java.util.concurrent.*;
import kotlin.jvm.functions.*;
import measure.*;
import measurement.*;
import observers.VariableObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import pager.PagerLayout;
import provide.InstanceProvider;
import requests.RequestTracker;
import serial.Serializer;
import statepath.StatePath;
import tags.DivTag;
import transitions.*;
import variables.*;
import views.*;

@RunWith(RobolectricTestRunner.class)
public class ComponentHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ExpressionResolver r = new ExpressionResolver();

    private static Expression k(Object value) { return new Expression.Constant(value); }
    /**
     * Both the number and the PX unit are constant expressions, so any resolver evaluates them the
     * same way.
     */
    private static Dimension px(int value) { return new Dimension(k(value), k(SizeUnit.PX)); }

    @Test
    public void instanceIdsAndPermissions() {
        var p = app.getSharedPreferences("com.google.android.gms.appid", 0);
        p.edit().putString("x", "1").commit();
        // Building the holder from the application removes the existing preference entry x.
        var h = new ComponentHolder(app);
        assertFalse(p.contains("x"));
        h.recordCreationTime("s");
        // After s|S|cre holds 5, recordCreationTime stores 5L under s in the secondary map.
        p.edit().putString("s|S|cre", "5").commit();
        h.recordCreationTime("s");
        assertEquals(5L, ((Map<?, ?>) h.secondary).get("s"));
        // tokenKey joins its three strings with a T marker, using | as the separator.
        assertEquals("s|T|e|c", ComponentHolder.tokenKey("s", "e", "c"));
        h.clearAll();
        // clearAll empties both the preferences and the secondary map.
        assertTrue(p.getAll().isEmpty() && ((Map<?, ?>) h.secondary).isEmpty());
        assertSame(ComponentHolder.getInstance(), ComponentHolder.getInstance());
        h = new ComponentHolder(0);
        // Holding WAKE_LOCK is not enough for hasWakeLockPermission here, while
        // ACCESS_NETWORK_STATE does satisfy hasNetworkStatePermission.
        assertFalse(h.hasWakeLockPermission(app));
        shadowOf(app).grantPermissions("android.permission.WAKE_LOCK", "android.permission.ACCESS_NETWORK_STATE");
        assertFalse(h.hasWakeLockPermission(app));
        assertTrue(h.hasNetworkStatePermission(app));
    }

    @Test
    public void messenger() throws Exception {
        var b = new Binder();
        b.attachInterface(null, "android.os.IMessenger");
        // The binder's interface descriptor picks the wrapper. IMessenger gives a platform
        // Messenger in primary, IMessengerCompat gives a zzd in secondary, and any other
        // descriptor throws RemoteException.
        assertTrue(new ComponentHolder(b).primary instanceof Messenger);
        b.attachInterface(null, "com.google.android.gms.iid.IMessengerCompat");
        assertTrue(new ComponentHolder(b).secondary instanceof zzd);
        b.attachInterface(null, "other");
        assertThrows(RemoteException.class, () -> new ComponentHolder(b));
    }

    @Test
    public void availability() {
        int[] asked = {0};
        var h = new ComponentHolder(new GoogleApiAvailability() {
            // The fake returns 0 on its first call, then 1, and so on. The expected results 0, 0
            // and 1 for the three version numbers depend on which calls reach it.
            public int isGooglePlayServicesAvailable(Context c, int v) { return asked[0]++; }
        });
        assertEquals(0, h.getClientAvailability(app, () -> 12451000));
        assertEquals(0, h.getClientAvailability(app, () -> 12000000));
        assertEquals(1, h.getClientAvailability(app, () -> 13000000));
    }

    @Test
    public void unregisterAndTaskBookkeeping() throws Exception {
        var got = new ArrayList<Object>();
        var h = new ComponentHolder(9, new CloudMessagingApi(), new UnregisterRequest("p"));
        h.accept(new CloudMessagingClient(new CloudMessagingProxy(new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Checks the cloud messaging interface token, then records the code, the flags,
                // whether an UnregisterCallback binder was written, the presence flag, the package
                // string and every int left in the parcel.
                data.enforceInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
                Collections.addAll(got, code, flags, data.readStrongBinder() instanceof UnregisterCallback, data.readInt(), data.readString());
                while (data.dataAvail() > 0) got.add(data.readInt());
                return true;
            }
        })), new TaskCompletionSource<>());
        // Expected are code 2 as a one-way call, a callback, and a request holding p, followed by
        // the request's remaining int values.
        assertEquals(of(2, IBinder.FLAG_ONEWAY, true, 1, "p", 1, 1, -1, -1, 0, 1, 0, 0), got);
        var tracker = new TaskTracker();
        var source = new TaskCompletionSource<Object>();
        tracker.pendingSources.add(source);
        // Completing the task through this holder removes its source from the tracker's pending
        // set.
        new ComponentHolder(tracker, source).onComplete(source.getTask());
        var requests = new RequestTracker(0, null, null);
        var key = android.util.Pair.create(1, 2);
        requests.pending.put(key, source);
        // then returns the same task it was given and removes the request's key from the pending
        // map.
        assertSame(source.getTask(), new ComponentHolder(10, requests, key).then(source.getTask()));
        assertTrue(tracker.pendingSources.isEmpty() && requests.pending.isEmpty());
    }

    @Test
    public void sequence() {
        var h = new ComponentHolder(1);
        var ran = new ArrayList<Object>();
        // The executor adds a 0 each time it runs a task, which shows when each submission starts.
        Executor executor = task -> { ran.add(0); task.run(); };
        var first = SettableFuture.create();
        // Each submission waits for the future of the one before it. b starts only after first is
        // set, and c, cancelled before its turn, never runs.
        h.submitAsync(() -> { ran.add("a"); return first; }, executor);
        h.submitAsync(() -> Futures.immediateFuture(ran.add("b")), executor);
        h.submitAsync(() -> Futures.immediateFuture(ran.add("c")), executor).cancel(false);
        assertEquals(of(0, "a"), ran);
        first.set(null);
        assertEquals(of(0, "a", 0, "b"), ran);
    }

    @Test
    public void enumHelperAndDescription() {
        // defaultValue returns the enum passed in. isValidType answers through the given function,
        // so TOP passes and a String fails.
        var h = new ComponentHolder(2, SlideEdge.LEFT, (Function1<Object, Object>) v -> v instanceof SlideEdge);
        assertEquals(SlideEdge.LEFT, h.defaultValue());
        assertTrue(h.isValidType(SlideEdge.TOP));
        assertFalse(h.isValidType("x"));
        // toString begins with the simple class name of the object passed in and lists the fields
        // in the order added, as name=value.
        h = new ComponentHolder("x");
        h.addField(1, "a");
        h.addField(2, "b");
        assertEquals("String{a=1, b=2}", h.toString());
    }

    @Test
    public void imageTint() {
        // Applies the test theme's TintedImage style, from which loadFromAttributes is expected to
        // take a tint list and the SRC_IN mode.
        app.getTheme().applyStyle(R.style.TintedImage, true);
        ImageView view = new ImageView(app), other = new ImageView(app);
        var h = new ComponentHolder(view);
        h.loadFromAttributes(0);
        assertEquals(0xFF00FF00, view.getImageTintList().getDefaultColor());
        assertEquals(PorterDuff.Mode.SRC_IN, view.getImageTintMode());
        other.setImageDrawable(new ColorDrawable(1));
        // For a view showing a ColorDrawable, the drawable keeps its colour 1 after loading.
        new ComponentHolder(other).loadFromAttributes(0);
        assertEquals(1, ((ColorDrawable) other.getDrawable()).getColor());
        var tint = new TintInfo();
        tint.tintList = ColorStateList.valueOf(2);
        tint.hasTintList = true;
        // With a TintInfo that has a tint list placed in secondary, applyImageTint sets a colour
        // filter on the view's drawable.
        h.secondary = tint;
        h.applyImageTint();
        assertNotNull(view.getDrawable().getColorFilter());
    }

    @Test
    public void providersAndAssetUrls() {
        InstanceProvider schema = () -> new SchemaHelper(app, "e", 1) {
            public void onCreate(SQLiteDatabase d) { }
            public void onUpgrade(SQLiteDatabase d, int a, int b) { }
        };
        // Built with 8 and two schema providers, get makes a new SqlEventStore on every call.
        var h = new ComponentHolder(8, schema, schema);
        assertTrue(h.get() instanceof SqlEventStore && h.get() != h.get());
        int[] made = {0};
        // Built from a Function0, get runs it only once and keeps the result, so the second get
        // still returns 1.
        var lazy = new ComponentHolder((Function0<Object>) () -> ++made[0]);
        lazy.get();
        assertEquals(1, lazy.get());
        // Built with 4, a ContextHolder and an ImageConfig provider, get makes a new
        // ImageLoaderImpl on every call.
        h = new ComponentHolder(4, new ContextHolder(app), (InstanceProvider) ImageConfig::new);
        assertTrue(h.get() instanceof ImageLoaderImpl && h.get() != h.get());
        var urls = new ArrayList<String>();
        h = new ComponentHolder(new fx(app) {
            public LoadReference loadImage(String u, ImageCallback cb) { urls.add(u); return new LoadReference(); }
            public LoadReference loadImageBytes(String u, ImageCallback cb) { return loadImage(u, cb); }
        });
        var c = new ImageCallback(null) {
            public void onResourceReady(LoadedImage i) { }
        };
        // Both loadImage and loadImageBytes rewrite URLs with the asset scheme to a path under the
        // app's assets folder. Other URLs pass through unchanged.
        h.loadImage("divkit-asset://a", c);
        h.loadImageBytes("divkit-asset://b", c);
        h.loadImage("h://c", c);
        assertEquals(of("file:///android_asset/divkit/a", "file:///android_asset/divkit/b", "h://c"), urls);
    }

    @Test
    public void switchStates() {
        var root = new CardBinder(app);
        DataEvent context = root.bindingContext = new DataEvent(root, r);
        var state = new StateLayout(app);
        state.path = "5/a/b";
        state.div = new DivElement(null);
        root.addView(state);
        var calls = new ArrayList<Object>();
        var h = new ComponentHolder(root, new DivBinder() {
            public void bind(DataEvent c, View v, DivElement d, String p) { Collections.addAll(calls, c, v, d, p); }
            public void afterBind() { calls.add(0); }
        });
        var rs = new RootState(new DivElement(null), 5);
        // Both paths lie under the StateLayout's path 5/a/b. The holder binds that view once, with
        // its own div and path, and then calls afterBind once.
        h.switchStates(rs, of(new StatePath(5, of("a", "b", "c")), new StatePath(5, of("a", "b", "d"))), r);
        // With no paths, the same StateLayout is bound again, but this time with the root state's
        // div and the path 5, followed by afterBind.
        h.switchStates(rs, of(), r);
        assertEquals(of(context, state, state.div, "5/a/b", 0, context, state, rs.div, "5", 0), calls);
    }

    @Test
    public void bindingStateAndVariables() {
        var h = new ComponentHolder(27);
        var seen = new ArrayList<Object>();
        ((List<Object>) h.secondary).add((Function1<Object, Object>) seen::add);
        var data = new DivData();
        // Repeating the same data and tag notifies nothing, while new data or a new tag does,
        // giving three notifications from four calls.
        h.updateState(data, new DivTag("t"));
        h.updateState(data, new DivTag("t"));
        h.updateState(new DivData(), new DivTag("t"));
        h.updateState(data, new DivTag("u"));
        assertEquals(3, seen.size());
        seen.clear();
        Variable local = new Variable("x", 2), parent = new Variable("y", 1);
        h = new ComponentHolder(5, new VariableSource() {
            public Variable getVariable(String n) { return parent; }
            public void subscribe(VariableObserver o) { seen.add(o); }
        }, new LocalVariables(Map.of("x", local), seen::add));
        var observer = new VariableObserver() { };
        h.subscribe(observer);
        assertEquals(of(local, parent), of(h.getVariable("x"), h.getVariable("y")));
        assertEquals(of(observer, "x", "y"), seen);
    }

    @Test
    public void serializers() {
        var string = getKotlinClass(String.class);
        var integer = getKotlinClass(Integer.class);
        var found = new Serializer() { };
        for (int type : new int[] {15, 16}) {
            int[] calls = {0};
            // For both 15 and 16, the lookup function runs once per class across four lookups, so
            // later answers, including the null for Integer, come from a cache.
            var h = new ComponentHolder(c -> ++calls[0] > 0 && c.equals(string) ? found : null, type);
            for (int i = 0; i < 2; i++) {
                assertSame(found, h.serializerFor(string));
                assertNull(h.serializerFor(integer));
            }
            assertEquals(2, calls[0]);
        }
    }

    @Test
    public void pagerInsets() {
        var pager = new PagerLayout(app);
        var tops = new ArrayList<Integer>();
        for (int top : new int[] {80, 0}) {
            var child = new View(app);
            // Each child records the top inset it receives and returns insets with left 10 and its
            // own top value.
            child.setOnApplyWindowInsetsListener((v, in) -> {
                tops.add(in.getSystemWindowInsetTop());
                return in.replaceSystemWindowInsets(10, top, 0, 0);
            });
            pager.addView(child);
        }
        var out = pager.dispatchApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(30, 80, 0, 0)).build());
        // Both children see the original top of 80, so each gets the pager's incoming insets. The
        // pager's result, left 10 and top 0, matches what the second child returned.
        assertEquals(of(80, 80, Insets.of(10, 0, 0, 0)), of(tops.get(0), tops.get(1), out.getSystemWindowInsets()));
    }

    @Test
    public void triggerRetry() throws Exception {
        var worker = new WorkerScheduler();
        var host = new MeasurementService(worker, new MeasurementLog(), null, null, null, false, null, new AppIdentity("a"));
        var reg = new TriggerRegistrar(host, () -> { });
        var h = new ComponentHolder(19, new zzoh(), reg);
        // The five failures are reported on the worker thread.
        var failures = new FutureTask<>(() -> {
            for (int i = 0; i < 5; i++) h.onTriggerFailure(new RuntimeException());
        }, null);
        worker.enqueue(failures);
        // Waits up to nine seconds for the worker to finish them.
        failures.get(9, TimeUnit.SECONDS);
        // Afterwards a task on the main looper is scheduled 8000 ms ahead, retryDelay is 1 and
        // five triggers are pending.
        assertEquals(SystemClock.uptimeMillis() + 8000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        assertEquals(of(1, 5), of(reg.retryDelay, reg.getPendingTriggers().size()));
    }

    /**
     * Builds a DivElement whose base reports only the given id and the three transitions.
     */
    private static DivElement item(String id, AppearanceTransition in, AppearanceTransition out, ChangeTransition c) {
        return new DivElement(new DivBase() {
            public String getId() { return id; }
            public AppearanceTransition getTransitionIn() { return in; }
            public AppearanceTransition getTransitionOut() { return out; }
            public ChangeTransition getTransitionChange() { return c; }
        });
    }

    @Test
    public void transitions() {
        var ids = new ViewIdMapper();
        var h = new ComponentHolder(app, ids);
        Expression linear = k(AnimationInterpolator.LINEAR), zero = k(0L);
        var fade = new FadeAppearance(new FadeAppearance.Spec(k(0.5), k(300L), k(100L), linear));
        var slide = new SlideAppearance(new SlideAppearance.Spec(null, k(SlideEdge.TOP), k(200L), zero, linear));
        var bounds = new ChangeBounds(new Timing(zero, zero, linear));
        var a = item("a", slide, fade, bounds);
        // The id-less item adds no transition, so all three children target the view id mapped for
        // a.
        var all = h.buildTransitions(sequenceOf(a, item(null, fade, fade, bounds)), sequenceOf(a), r, r).children;
        var out = (FadeEffect) all.get(0);
        var in = (SlideEffect) all.get(2);
        int id = ids.viewId("a");
        // The fade comes first with mode 2 and 300 ms, then a change transition, then the slide
        // with mode 1 and top gravity.
        assertEquals(of(3, 2, 300L, id, id, 1, Gravity.TOP, id), of(all.size(), out.mode, out.duration, out.targets.get(0),
                all.get(1).targets.get(0), in.mode, in.gravity, in.targets.get(0)));
        // The set's duration is 400, which equals 300 plus 100 from the fade's spec and exceeds
        // 200 plus 0 from the slide's spec.
        assertEquals(400, h.appearanceTransition(new AppearanceTransitionSet(new TransitionItems(of(fade, slide))), 1, r).duration);
    }

    private IndicatorStyle style(Object animation, RoundedRectShape active, IndicatorShape shape, ItemsPlacement placement) {
        var v = new IndicatorView(app);
        // Applies an Indicator built from fixed constants, with the given animation, shape and
        // placement and 20 px as its last dimension, then returns the style set on the view.
        ComponentHolder.applyIndicatorStyle(v, r, new Indicator(k(1), k(2), k(1.25), k(0.5), k(animation), active, null, null, shape, placement, px(20)));
        return v.style;
    }

    @Test
    public void indicatorStyles() {
        var s = style(IndicatorAnimation.WORM, new RoundedRectShape(null, null, px(10), px(5), px(5)), null, null);
        var on = (RoundedRectStyle) s.active;
        var off = (RoundedRectStyle) s.inactive;
        var min = (RoundedRectStyle) s.minimum;
        // WORM is stored as 2. The active width stays 10, the inactive width of 8 matches 10
        // divided by 1.25, and the minimum width of 4 matches 10 times 0.5 divided by 1.25. Both
        // inactive and minimum take colour 2.
        assertEquals(of(2, 10f, 2, 8f, 2, 4f, 20), of(s.animation, on.size.width, off.color, off.size.width,
                min.color, min.size.width, ((DefaultItemPlacement) s.placement).spacing));
        s = style(IndicatorAnimation.SLIDER, null, new CircleIndicatorShape(new CircleIndicatorShape.Circle(px(4))),
                new StretchPlacement(new StretchPlacement.Spec(px(3), k(5_000_000_000L))));
        var circle = (CircleStyle) s.active;
        var stretch = (StretchItemPlacement) s.placement;
        // SLIDER is stored as 3. The active radius of 5 matches 4 times 1.25, while the inactive
        // radius keeps 4.
        assertEquals(of(3, 1, 5f, 4f, Integer.MAX_VALUE, 3), of(s.animation, circle.color, circle.size.radius,
                ((CircleStyle) s.inactive).size.radius, stretch.maxVisible, stretch.spacing));
        // SCALE is stored as 1.
        assertEquals(1, style(IndicatorAnimation.SCALE, new RoundedRectShape(null, null, px(1), px(1), px(1)), null, null).animation);
    }
}
