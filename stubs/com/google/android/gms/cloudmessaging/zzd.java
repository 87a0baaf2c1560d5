// Stand-in for the Play services compat messenger: wraps the remote binder of IMessengerCompat.
package com.google.android.gms.cloudmessaging;

import android.os.IBinder;

public final class zzd {
    public final IBinder binder;

    public zzd(IBinder binder) {
        this.binder = binder;
    }
}
