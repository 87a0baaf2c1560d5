// Stand-in for a Play services measurement request: answers the conditional user properties of
// an origin and a name (null: any).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;

public final class s6_2 implements Runnable {
    final e7_2 core;
    final String origin;
    final String name;
    final c6_2 future;

    public s6_2(e7_2 core, String origin, String name, c6_2 future) {
        this.core = core;
        this.origin = origin;
        this.name = name;
        this.future = future;
    }

    @Override
    public void run() {
        ArrayList<Bundle> found = new ArrayList<>();
        for (Bundle property : core.properties.values()) {
            if (e7_2.matches(property, origin, name)) {
                found.add(new Bundle(property));
            }
        }
        future.put(found);
    }
}
