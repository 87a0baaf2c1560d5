package calls;

import android.os.RemoteException;

/**
 * A call to a Play services API: runs on the connected client and completes the given source.
 */
public interface RemoteCall {
    void accept(Object client, Object completion) throws RemoteException;
}
