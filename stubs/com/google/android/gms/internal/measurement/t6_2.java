// Stand-in for a Play services measurement request: answers the limit of user properties.
package com.google.android.gms.internal.measurement;

public final class t6_2 implements Runnable {
    final e7_2 core;
    final c6_2 future;

    public t6_2(e7_2 core, String origin, c6_2 future, int kind) {
        this.core = core;
        this.future = future;
    }

    @Override
    public void run() {
        future.put(core.maxUserProperties);
    }
}
