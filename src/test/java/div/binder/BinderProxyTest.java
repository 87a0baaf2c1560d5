/*
 * Sends a call through a BinderProxy to a local Binder whose onTransact checks the interface
 * token, writes no exception and replies code * 100 plus the int received. Transaction code 3 with
 * the int 7 must come back as 307.
 */
package div.binder;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {
    @Test
    public void callGoesThroughTheBinderAndReturnsTheReply() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("test.IService");
                reply.writeNoException();
                reply.writeInt(code * 100 + data.readInt());
                return true;
            }
        };
        BinderProxy proxy = new BinderProxy(service, "test.IService", 0);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(proxy.c);
        data.writeInt(7);
        Parcel reply = proxy.I(data, 3);
        assertEquals(307, reply.readInt());
    }
}
