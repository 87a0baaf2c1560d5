// Stand-in for a Play services measurement request: answers the screen name (kind 0), GMP app id
// (1), screen class (3) or app instance id (4); the flag changes nothing here.
package com.google.android.gms.internal.measurement;

public final class w6_2 implements Runnable {
    final e7_2 core;
    final c6_2 future;
    final int kind;

    public w6_2(e7_2 core, c6_2 future, int kind) {
        this.core = core;
        this.future = future;
        this.kind = kind;
    }

    public w6_2(e7_2 core, c6_2 future, int kind, boolean flag) {
        this(core, future, kind);
    }

    @Override
    public void run() {
        future.put(kind == 0 ? core.screenName : kind == 1 ? core.gmpAppId : kind == 3 ? core.screenClass : core.appInstanceId);
    }
}
