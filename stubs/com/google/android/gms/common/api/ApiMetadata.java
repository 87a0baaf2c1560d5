// Stand-in for the Play services API metadata: a parcelable of the compliance options and two flags.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApiMetadata implements Parcelable {
    public final ComplianceOptions options;
    public final boolean c;
    public boolean d;

    public ApiMetadata(ComplianceOptions options, boolean c) {
        this.options = options;
        this.c = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The options follow an int 1 when present, or an int 0 alone. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(options == null ? 0 : 1);
        if (options != null) {
            options.writeToParcel(dest, flags);
        }
        dest.writeInt(c ? 1 : 0);
        dest.writeInt(d ? 1 : 0);
    }
}
