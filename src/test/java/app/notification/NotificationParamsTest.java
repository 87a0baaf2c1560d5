/*
 * NotificationParams takes on many unrelated roles chosen by constructor arguments and an int
 * selector, and these Robolectric tests cover each one. They cover notification bundle parsing and
 * localization, binding handlers, menu presenters and hover popups, and JSON type helpers. They
 * also cover bitmap flipping and blurring, location callbacks, data-tag logging, app-set-id task
 * continuations, view elevation and divider styling, and item lookup. The test class implements
 * the callback interfaces itself and records each call in got, which several tests check.
 */
package app.notification;

import static app.notification.NotificationParams.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import android.renderscript.RenderScript;
import android.view.View;
import androidx.appcompat.widget.ActionMenuPresenter;
import api.ApiException;
import app.json.*;
import appset.AppSetIdClient;
import card.*;
import com.cerbgaming.rb.R;
import com.google.android.gms.location.*;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.MoreExecutors;
import com.yandex.mobile.ads.impl.jm1;
import expression.Expression.Constant;
import expression.ExpressionResolver;
import items.*;
import java.lang.reflect.Proxy;
import java.util.*;
import location.LocationListener;
import menu.*;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import store.DataStore;
import tasks.TaskResults;

@RunWith(RobolectricTestRunner.class)
public class NotificationParamsTest implements LocationListener, MenuPresenterCallback, jm1 {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> got = new ArrayList<>();

    public void onLocationResult(LocationResult result) {
        got.add(result);
    }

    public void onLocationAvailability(LocationAvailability availability) {
        got.add(availability);
    }

    /**
     * List.add on this ArrayList always returns true, so every submenu offered is accepted and
     * recorded.
     */
    public boolean onOpenSubMenu(MenuBuilder menu) {
        return got.add(menu);
    }

    public void onCloseMenu(MenuBuilder menu, boolean closing) {
        got.add(menu);
    }

    /**
     * A binding matches only when it reports exactly two listeners, so only the second proxy below
     * triggers bind and unbind.
     */
    public boolean matches(DivDataBinding binding) {
        return binding.getListeners().size() == 2;
    }

    public void bindView(CardBinder card, ExpressionResolver r, View view, DivDataBinding binding) {
        got.add("bind");
    }

    public void unbindView(CardBinder card, ExpressionResolver r, View view, DivDataBinding binding) {
        got.add("unbind");
    }

    /**
     * Builds a bundle from alternating key and value strings. An odd count throws
     * ArrayIndexOutOfBoundsException on the missing value.
     */
    private static NotificationParams p(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return new NotificationParams(bundle);
    }

    @Test
    public void messageParameters() {
        // "gcm.notification.e" is read back through "gcm.n.e", so both prefixes reach the same
        // key. The empty "google.c.a.e" is the only extra that filterExtras keeps.
        var p = p("gcm.notification.e", "1", "gcm.n.on", "TRUE", "gcm.n.n", "7", "gcm.n.event_time", "12",
                "gcm.n.vibrate_timings", "[1,2]", "gcm.n.light_settings", "[\"red\",3,4]", "google.c.a.e", "");
        assertEquals("1", p.getParam("gcm.n.e"));
        assertTrue(p.getBoolean("gcm.n.on"));
        assertEquals(7, (int) p.getIntegerParam("gcm.n.n"));
        assertEquals(12, (long) p.getEventTime());
        assertArrayEquals(new long[] {1, 2}, p.getVibrateTimings());
        // The colour name "red" becomes 0xFFFF0000, and the two numbers pass through unchanged.
        assertArrayEquals(new int[] {0xFFFF0000, 3, 4}, p.getLightSettings());
        assertEquals(Set.of("google.c.a.e"), p.filterExtras().keySet());
        assertTrue(hasNotificationFlag((Bundle) p.data));
        assertEquals("title", stripNotificationPrefix("gcm.n.title"));

        // Each of the five reads gives null. The inputs are truncated JSON, a non-numeric integer,
        // a one-element vibrate list, a light setting holding only a colour, and a light setting
        // whose colour is "black".
        p = p("gcm.n.j", "[1,", "gcm.n.n", "x", "gcm.n.vibrate_timings", "[5]", "gcm.n.light_settings", "[\"red\"]");
        assertArrayEquals(new Object[5], new Object[] {p.getJsonArrayParam("gcm.n.j"), p.getIntegerParam("gcm.n.n"),
                p.getVibrateTimings(), p.getLightSettings(), p("gcm.n.light_settings", "[\"black\",1,2]").getLightSettings()});
    }

    /**
     * Looks up "t" and its "_loc_key"/"_loc_args" variants, resolving string names against the
     * "android" package's resources.
     */
    private String localized(String... keyValues) {
        return p(keyValues).getLocalizedMessage(context.getResources(), "android", "t");
    }

    @Test
    public void localizedMessage() {
        // A literal "t" wins over "t_loc_key". Otherwise the named string is fetched ("ok" gives
        // "OK") and formatted with "t_loc_args". A format with fewer args than it needs, or an
        // unknown name, gives null.
        assertEquals("Hi", localized("t", "Hi", "t_loc_key", "ok"));
        assertEquals("OK", localized("t_loc_key", "ok"));
        assertEquals("5 MB", localized("t_loc_key", "fileSizeSuffix", "t_loc_args", "[5,\"MB\"]"));
        assertNull(localized("t_loc_key", "fileSizeSuffix", "t_loc_args", "[5]"));
        assertNull(localized("t_loc_key", "no_such_string"));
    }

    /**
     * The proxy answers every method with the given list, so getListeners returns it, null
     * included.
     */
    private static DivDataBinding binding(List<?> listeners) {
        return (DivDataBinding) Proxy.newProxyInstance(DivDataBinding.class.getClassLoader(),
                new Class<?>[] {DivDataBinding.class}, (proxy, method, args) -> listeners);
    }

    @Test
    public void handlersBindWhatTheyMatch() {
        var p = new NotificationParams(List.of(this));
        var card = new CardBinder(context);
        // Both bindings pass through bindList and unbindView, but only the two-listener one
        // matches, so got ends up with one "bind" and one "unbind".
        for (DivDataBinding binding : List.of(binding(List.of(1)), binding(List.of(1, 2)))) {
            p.bindList(card, new ExpressionResolver(), card, binding);
            p.unbindView(card, new ExpressionResolver(), card, binding);
        }
        assertEquals(List.of("bind", "unbind"), got);
        // hasItems is false both for a null listener list and for params with no handlers.
        assertFalse(p.hasItems(binding(null)) || new NotificationParams(List.of()).hasItems(binding(List.of(1, 2))));
    }

    @Test
    public void menus() {
        var root = new MenuBuilder();
        var next = new MenuBuilder();
        var item = new MenuItemImpl(true);
        var sub = new MenuSubMenu(root, item);
        // The presenter refuses the root menu and passes only the MenuSubMenu on to this callback,
        // which records it.
        var presenter = new NotificationParams(2, new ActionMenuPresenter(root, this));
        assertTrue(!presenter.onOpenSubMenu(root) && presenter.onOpenSubMenu(sub));

        var state = new MenuPopupState(new Handler());
        state.popups.addAll(List.of(new MenuPopupEntry(root), new MenuPopupEntry(next)));
        var hover = new NotificationParams(3, state);
        // The hover exit with a different item cancels the first pending open, so the first 200 ms
        // idle leaves the submenu closed.
        hover.onItemHoverEnter(root, item);
        hover.onItemHoverExit(root, new RoboMenuItem());
        idleMainLooper(200, MILLISECONDS);
        hover.onItemHoverEnter(root, item);
        // At 199 ms the later popup is still open and the submenu closed. The extra millisecond
        // reaches the 200 ms delay, which closes the later popup and opens the submenu.
        idleMainLooper(199, MILLISECONDS);
        assertTrue(next.open && !sub.open);
        idleMainLooper(1, MILLISECONDS);
        assertTrue(!next.open && sub.open);

        // Closing the submenu closes the root too and hands sub to onCloseMenu, giving got its
        // second entry after the one from onOpenSubMenu.
        presenter.onCloseMenu(sub, false);
        assertFalse(root.open || sub.open);
        assertEquals(List.of(sub, sub), got);
    }

    @Test
    public void typeHelpers() {
        // Selector 0 accepts a JSONArray and defaults to one. Selector 1 rejects it and defaults
        // to Uri.EMPTY.
        var uris = new NotificationParams(1);
        assertTrue(new NotificationParams(0).isValidType(new JSONArray()) && !uris.isValidType(new JSONArray()));
        assertTrue(new NotificationParams(0).defaultValue() instanceof JSONArray && uris.defaultValue() == Uri.EMPTY);
    }

    @Test
    public void bitmaps() throws Exception {
        var bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        // Flipping the 2x1 bitmap gives a horizontal scale of -1 and a density of 160.
        var flipped = flipHorizontally(bitmap);
        // Legacy graphics (no native Linux Arm build) keeps the matrix, not the pixels.
        assertTrue(shadowOf(flipped).getDescription().contains("scale -1.0 1.0"));
        assertEquals(160, flipped.getDensity());
        // RenderScript's constructor is not public, so it is opened through reflection. Passing 0
        // to blurBitmap returns the input bitmap itself.
        var rs = RenderScript.class.getDeclaredConstructor(Context.class);
        rs.setAccessible(true);
        assertSame(bitmap, new NotificationParams(rs.newInstance(context)).blurBitmap(bitmap, 0));
    }

    @Test
    public void locationNotifier() {
        var result = new LocationResult();
        // Selector 25 delivers a LocationResult through onLocationResult, and selector 26 delivers
        // a LocationAvailability through onLocationAvailability, in call order.
        new NotificationParams(25, result).notifyListener(this);
        new NotificationParams(26, new LocationAvailability()).notifyListener(this);
        assertTrue(got.get(0) == result && got.get(1) instanceof LocationAvailability);
    }

    @Test
    public void dataTag() {
        var store = new DataStore();
        var event = new DataEvent(new CardBinder(context), null);
        var p = new NotificationParams(store, new di.Dependency() {});
        p.onDataTagChanged(event, "");
        store.cache.put(event.view.getDataTag(), "entry");
        p.onDataTagChanged(event, "");
        assertEquals(1, ShadowLog.getLogsForTag("Div").size());
    }

    /**
     * Wraps a status code in an ApiException inside a task that has already failed.
     */
    private static Task<Object> failed(int code) {
        return TaskResults.failed(new ApiException(new ApiException.Status(code, "")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appSetIdContinuation() {
        var prefs = context.getSharedPreferences("ids", 0);
        var fallback = new AppSetIdClient(MoreExecutors.newDirectExecutorService(), prefs);
        // Selector 16 makes then() map failures by status code. 43000 becomes an internal-error
        // failure and 15 a timeout. 17 and 43001 to 43003 resolve to the fallback client's
        // requestId. Other codes, non-API exceptions and an already completed task come back as
        // the very same task object.
        var p = new NotificationParams(16, new AppSetIdClient(fallback, prefs));
        assertTrue(((Task<?>) p.then(failed(43000))).getException().getMessage().contains("internal error"));
        assertTrue(((Task<?>) p.then(failed(15))).getException().getMessage().contains("timed out"));
        Task<Object> done = null;
        for (int code : new int[] {17, 43001, 43002, 43003}) {
            done = (Task<Object>) p.then(failed(code));
            assertEquals(fallback.requestId(), done.getResult());
        }
        for (var task : List.of(done, failed(99), TaskResults.failed(new Exception()))) {
            assertSame(task, p.then(task));
        }
    }

    /**
     * Elevation is reset to 5 before each call, so any change made by applyElevation shows in the
     * returned value.
     */
    private float elevation(View view, boolean hasShadow, Object shadow) {
        view.setElevation(5);
        applyElevation(new DivBorder(new Constant(hasShadow), shadow), view, null);
        return view.getElevation();
    }

    @Test
    public void stylesViews() {
        var plain = new View(context);
        // A true shadow flag with no shadow object sets the div_shadow_elevation dimension. A
        // shadow object or a false flag each bring elevation to 0.
        assertEquals(context.getResources().getDimension(R.dimen.div_shadow_elevation), elevation(plain, true, null), 0);
        assertEquals(0, elevation(plain, true, "shadow") + elevation(plain, false, null), 0);
        // A view implementing ShadowView receives the border through applyBorder, so its elevation
        // stays 5 and the border is recorded once.
        class Shadowed extends View implements ShadowView {
            Shadowed() {
                super(context);
            }

            public void applyBorder(DivBorder border, View view, ExpressionResolver r) {
                got.add(border);
            }
        }
        assertTrue(elevation(new Shadowed(), true, null) == 5 && got.size() == 1);

        var divider = new DividerView(context);
        // The explicit colour and vertical orientation reach the divider's paint. A null style
        // then resets it to 0x14000000 and horizontal.
        applyDividerStyle(divider, new DividerStyle(new Constant(0xFF00FF00L), new Constant(DividerOrientation.VERTICAL)), null);
        assertTrue(divider.paint.getColor() == 0xFF00FF00 && !divider.horizontal);
        applyDividerStyle(divider, null, null);
        assertTrue(divider.paint.getColor() == 0x14000000 && divider.horizontal);
    }

    @Test
    public void item() {
        var snapshot = new ItemSnapshot();
        // Selector 30 returns exactly the object supplied by the ItemHolder lambda.
        assertSame(snapshot, new NotificationParams(30, (ItemHolder) () -> snapshot).getItem());
    }
}
