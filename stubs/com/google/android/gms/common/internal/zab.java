// Stand-in for a Play services request payload: a code and its detail, written to a parcel.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zab implements Parcelable {
    public final int code;
    public final String detail;

    public zab(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(detail);
    }
}
