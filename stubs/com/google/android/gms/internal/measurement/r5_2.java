// Stand-in for the Play services binder proxy base: sends a parcel through the remote binder
// under its interface descriptor and returns the reply.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class r5_2 implements IInterface {
    /** The remote binder. */
    public final IBinder b;
    /** The interface descriptor. */
    public final String c;

    public r5_2(IBinder binder, String descriptor, int source) {
        this.b = binder;
        this.c = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return b;
    }

    /** Transacts data as the given code and returns the reply; data is recycled. */
    public final Parcel I(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            b.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
