// Stand-in for a Play services measurement request: logs an event (kind 0; "screen_name" and
// "screen_class" params set the current screen) or sets a conditional user property (kind 1).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class r6 implements Runnable {
    final e7_2 core;
    final String origin;
    final String name;
    final Bundle params;
    final int kind;

    public r6(e7_2 core, String origin, String name, Bundle params, int kind) {
        this.core = core;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bundle entry = new Bundle();
        entry.putString("origin", origin);
        entry.putString("name", name);
        if (kind == 1) {
            entry.putAll(params);
            core.properties.put(origin + '\n' + name, entry);
            return;
        }
        Bundle all = new Bundle(core.defaultParams);
        all.putAll(params);
        entry.putBundle("params", all);
        core.events.add(entry);
        core.screenName = all.getString("screen_name", core.screenName);
        core.screenClass = all.getString("screen_class", core.screenClass);
    }
}
