// Stand-in for a Play services measurement request: sets the core's default event parameters.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class q6_2 implements Runnable {
    final e7_2 core;
    final Bundle params;

    public q6_2(e7_2 core, Bundle params, int kind) {
        this.core = core;
        this.params = params;
    }

    @Override
    public void run() {
        core.defaultParams = new Bundle(params);
    }
}
