// Stand-in for the Play services measurement handler: a plain Handler on the given looper.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public class b6_2 extends Handler {
    public b6_2(Looper looper) {
        super(looper);
    }

    /** The int is the caller's tag for the handler; it does not change what the handler does. */
    public b6_2(Looper looper, int tag) {
        super(looper);
    }
}
