// Stand-in for a Play services measurement request: answers the user properties (each conditional
// one's "value" by name) of an origin (null: any) and a name prefix; "_" names only if internal.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.io.Serializable;

public final class x6 implements Runnable {
    final e7_2 core;
    final String origin;
    final String prefix;
    final boolean internal;
    final c6_2 future;

    public x6(e7_2 core, String origin, String prefix, boolean internal, c6_2 future) {
        this.core = core;
        this.origin = origin;
        this.prefix = prefix == null ? "" : prefix;
        this.internal = internal;
        this.future = future;
    }

    @Override
    public void run() {
        Bundle found = new Bundle();
        for (Bundle property : core.properties.values()) {
            String name = property.getString("name");
            if (e7_2.matches(property, origin, null) && name.startsWith(prefix) && (internal || !name.startsWith("_"))) {
                found.putSerializable(name, (Serializable) property.get("value"));
            }
        }
        future.a(found);
    }
}
