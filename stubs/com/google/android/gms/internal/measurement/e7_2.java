// Stand-in for the Play services measurement core: keeps events, conditional user properties (by
// origin and name) and settings in memory, and runs the requests in order on its executor.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class e7_2 {
    public final String gmpAppId;
    public final String appInstanceId;
    public final int maxUserProperties;
    public final Executor worker;
    public final List<Bundle> events = new ArrayList<>();
    public final Map<String, Bundle> properties = new LinkedHashMap<>();
    public Bundle defaultParams = new Bundle();
    public String sessionTimeout;
    public String minimumSessionDuration;
    public String screenName;
    public String screenClass;

    public e7_2(String gmpAppId, String appInstanceId, int maxUserProperties, Executor worker) {
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.maxUserProperties = maxUserProperties;
        this.worker = worker;
    }

    public void a(Runnable request) {
        worker.execute(request);
    }

    public long d() {
        return System.currentTimeMillis();
    }

    /** Whether a property has the origin and name asked for (null: any). */
    static boolean matches(Bundle property, String origin, String name) {
        return (origin == null || origin.equals(property.getString("origin")))
                && (name == null || name.equals(property.getString("name")));
    }
}
