// Stand-in for a Play services measurement request: sets the session timeout (0) or minimum (1).
package com.google.android.gms.internal.measurement;

public final class u6_2 implements Runnable {
    final e7_2 core;
    final String value;
    final int kind;

    public u6_2(e7_2 core, String value, int kind) {
        this.core = core;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            core.sessionTimeout = value;
        } else {
            core.minimumSessionDuration = value;
        }
    }
}
