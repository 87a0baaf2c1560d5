package location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads parcelables written after a presence marker.
 */
public final class ParcelReader {
    /** Null when the marker is 0, else the parcelable that follows it. */
    public static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
