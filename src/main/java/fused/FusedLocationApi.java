package fused;

import com.google.android.gms.common.api.GoogleApi;

/**
 * The fused location API; its tag goes with the location calls.
 */
public final class FusedLocationApi extends GoogleApi<Object> {
    public FusedLocationApi(String tag) {
        super(tag);
    }
}
