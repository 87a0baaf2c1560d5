/*
 * Implements MeasurementApi by turning each call into a task object and handing it to the wrapped
 * e7_2 through its a method. Setters and logEvent hand the task over and return at once. Getters
 * create a c6_2, pass it into the task, block in b for a fixed number of milliseconds, and convert
 * what arrives to the expected type with c6_2.f. getCurrentTimeMillis alone reads from e7_2
 * directly, without a task.
 */
package app.measurement;

import android.os.BaseBundle;
import android.os.Bundle;

import app.analytics.MeasurementApi;

import com.google.android.gms.internal.measurement.c6_2;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.q6_2;
import com.google.android.gms.internal.measurement.r6;
import com.google.android.gms.internal.measurement.s6_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.gms.internal.measurement.x6;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bridge to the measurement service.
 * This class proxies method calls to the underlying e7_2.
 */
public final class MeasurementBridge implements MeasurementApi {
    public final e7_2 measurement;

    public MeasurementBridge(e7_2 measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        // setConditionalUserProperty and logEvent build the same r6 task. Only the last argument
        // tells them apart: 1 here, 0 in logEvent.
        this.measurement.a(new r6(this.measurement, origin, name, bundle, 1));
    }

    @Override
    public final String getAppInstanceId() {
        // The w6_2 task serves four getters, told apart by the integer argument (4 here, 1, 0 and
        // 3 elsewhere). This one waits up to 500 ms.
        c6_2 future = new c6_2();
        this.measurement.a(new w6_2(this.measurement, future, 4, false));
        return (String) c6_2.f(future.b(500L), String.class);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        this.measurement.a(new q6_2(this.measurement, bundle, 1));
    }

    @Override
    public final void setMinimumSessionDuration(String duration) {
        // The u6_2 task with 1 carries the minimum session duration; with 0, as in
        // setSessionTimeoutDuration, it carries the timeout.
        this.measurement.a(new u6_2(this.measurement, duration, 1));
    }

    @Override
    public final void setSessionTimeoutDuration(String duration) {
        this.measurement.a(new u6_2(this.measurement, duration, 0));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        this.measurement.a(new r6(this.measurement, origin, name, bundle, 0));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        c6_2 future = new c6_2();
        this.measurement.a(new s6_2(this.measurement, origin, name, future));
        // Waits up to 5000 ms. A null result becomes the shared immutable empty list, so callers
        // never see null but must not modify that list.
        List list = (List) c6_2.f(future.b(5000L), List.class);
        return list == null ? Collections.EMPTY_LIST : list;
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        c6_2 future = new c6_2();
        this.measurement.a(new t6_2(this.measurement, origin, future, 1));
        // Waits up to 10000 ms, the longest wait in this class. If no Integer arrives, 25 is
        // returned instead.
        Integer integer = (Integer) c6_2.f(future.b(10000L), Integer.class);
        if (integer == null) {
            return 25;
        }
        return integer.intValue();
    }

    @Override
    public final String getGmpAppId() {
        c6_2 future = new c6_2();
        this.measurement.a(new w6_2(this.measurement, future, 1));
        // A 50 ms wait, the shortest here, so this getter gives the task the least time to answer.
        return (String) c6_2.f(future.b(50L), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        c6_2 future = new c6_2();
        this.measurement.a(new w6_2(this.measurement, future, 0));
        return (String) c6_2.f(future.b(500L), String.class);
    }

    @Override
    public final long getCurrentTimeMillis() {
        // Answered synchronously by e7_2.d, with no task and no wait.
        return this.measurement.d();
    }

    @Override
    public final Map getUserProperties(String origin, String prefix, boolean internal) {
        c6_2 future = new c6_2();
        this.measurement.a(new x6(this.measurement, origin, prefix, internal, future));
        BaseBundle extras = future.b(5000L);
        // A null or empty bundle yields Collections.emptyMap(), which is immutable.
        if (extras == null || extras.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap map = new HashMap(extras.size());
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Only Double, Long and String values are copied; an Integer or nested Bundle is
            // dropped. The map can therefore hold fewer entries than the bundle size it was
            // created with.
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                map.put(key, value);
            }
        }
        return map;
    }

    @Override
    public final String getCurrentScreenClass() {
        c6_2 future = new c6_2();
        // Same w6_2 task as getAppInstanceId, with selector 3 and the same 500 ms wait.
        this.measurement.a(new w6_2(this.measurement, future, 3, false));
        return (String) c6_2.f(future.b(500L), String.class);
    }
}
