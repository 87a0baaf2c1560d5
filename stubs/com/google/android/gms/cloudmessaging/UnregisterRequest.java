// Stand-in for the Play services cloud-messaging unregister request: a parcelable of the package.
package com.google.android.gms.cloudmessaging;

import android.os.Parcel;
import android.os.Parcelable;

public final class UnregisterRequest implements Parcelable {
    public final String packageName;

    public UnregisterRequest(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
    }
}
