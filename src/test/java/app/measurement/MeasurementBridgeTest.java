/*
 * Drives MeasurementBridge against an e7_2 core. The core's last constructor argument either runs
 * each request at once or ignores it. In the first case, setters and events reach the core and the
 * getters read the stored values back. In the second case, the getters return fixed fallbacks: a
 * null id, an empty list, 25 and an empty map.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.e7_2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementBridgeTest {
    private static Bundle bundle(String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return bundle;
    }

    @Test
    public void callsReachTheCoreAndGettersReadThemBack() {
        // Runnable::run handles each request on the calling thread, so every result can be read
        // right after its call without waiting.
        e7_2 core = new e7_2("1:gmp", "id-1", 30, Runnable::run);
        MeasurementBridge bridge = new MeasurementBridge(core);
        bridge.setDefaultEventParameters(bundle("screen_class", "Main"));
        bridge.setSessionTimeoutDuration("1800");
        bridge.setMinimumSessionDuration("10");
        bridge.logEvent("app", "screen_view", bundle("screen_name", "Home"));
        bridge.setConditionalUserProperty("app", "level", bundle("value", 7L));
        bridge.setConditionalUserProperty("app", "score", bundle("value", 1.5));
        bridge.setConditionalUserProperty("app", "tier", bundle("value", "gold"));
        bridge.setConditionalUserProperty("app", "count", bundle("value", 3));
        // Only "tier" is queried, and its stored Bundle keeps the value under the same "value" key
        // it was set with.
        Bundle tier = (Bundle) bridge.getConditionalUserProperties("app", "tier").get(0);
        // The screen class comes back from the default parameters, and the screen name from the
        // logged event. The session settings are kept as the given strings. The 30 passed to the
        // core is returned as the maximum user property count.
        assertEquals(Arrays.asList("Main", "1800", "10", "Home", "Main", "gold", 30, "1:gmp", "id-1"),
                Arrays.asList(core.events.get(0).getBundle("params").getString("screen_class"), core.sessionTimeout,
                        core.minimumSessionDuration, bridge.getCurrentScreenName(), bridge.getCurrentScreenClass(),
                        tier.get("value"), bridge.getMaxUserProperties("app"), bridge.getGmpAppId(), bridge.getAppInstanceId()));
        // The int-valued "count" property is absent from the result, while the long, double and
        // string values are kept.
        assertEquals(Map.of("level", 7L, "score", 1.5, "tier", "gold"), bridge.getUserProperties("app", null, false));
        assertTrue(Math.abs(bridge.getCurrentTimeMillis() - System.currentTimeMillis()) < 1000);
    }

    @Test
    public void aSilentCoreGivesTheFallbacks() {
        MeasurementBridge bridge = new MeasurementBridge(new e7_2("1:gmp", "id-1", 30, request -> { }));
        // With requests ignored, getMaxUserProperties returns 25 rather than the core's 30.
        assertEquals(Arrays.asList(null, Arrays.asList(), 25, Map.of()), Arrays.asList(bridge.getAppInstanceId(),
                bridge.getConditionalUserProperties(null, null), bridge.getMaxUserProperties("app"), bridge.getUserProperties(null, null, false)));
    }
}
