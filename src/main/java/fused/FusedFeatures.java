package fused;

import com.google.android.gms.common.Feature;

/**
 * The features a location service may support.
 */
public final class FusedFeatures {
    /** Last-location calls that carry the caller's tag. */
    public static final Feature TAGGED_LOCATION = new Feature("tagged_location", 1);
}
