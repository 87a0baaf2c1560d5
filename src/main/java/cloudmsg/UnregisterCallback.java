package cloudmsg;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The binder that the service calls back with the status of an API's unregister call: status 0
 * completes the source, any other fails it.
 */
public class UnregisterCallback extends Binder {
    static final String DESCRIPTOR = "com.google.android.gms.common.api.internal.IStatusCallback";
    private final TaskCompletionSource<?> source;

    public UnregisterCallback(CloudMessagingApi api, TaskCompletionSource<?> source) {
        this.source = source;
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int status = data.readInt();
        if (status == 0) {
            source.setResult(null);
        } else {
            source.setException(new RemoteException("Unregister failed with status " + status));
        }
        return true;
    }
}
