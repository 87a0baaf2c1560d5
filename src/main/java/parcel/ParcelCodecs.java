package parcel;

/**
 * Markers of parcel encodings.
 */
public final class ParcelCodecs {
    /** Written before a parcelable that is present. */
    public static final int marker = 1;
}
