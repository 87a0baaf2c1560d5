// Stand-in for the Play services measurement future: holds the one bundle the core delivers.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class c6_2 {
    private final CountDownLatch delivered = new CountDownLatch(1);
    private volatile Bundle result;

    void a(Bundle bundle) {
        result = bundle;
        delivered.countDown();
    }

    void put(Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("r", value);
        a(bundle);
    }

    /** The delivered bundle, or null if none came in time. */
    public Bundle b(long millis) {
        try {
            return delivered.await(millis, TimeUnit.MILLISECONDS) ? result : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public static Object f(Bundle bundle, Class type) {
        return bundle == null ? null : type.cast(bundle.get("r"));
    }
}
