/*
 * Passes an IBinder, a string and an int straight to the base constructor, adding the
 * BinderInterface type.
 */
package div.binder;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.r5_2;

public final class BinderProxy extends r5_2 implements BinderInterface {
    public BinderProxy(IBinder binder, String target, int source) {
        super(binder, target, source);
    }
}
