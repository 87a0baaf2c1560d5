// Stand-in for the Play services GoogleApi: the base of an API, with the tag its calls carry.
package com.google.android.gms.common.api;

public class GoogleApi<O> {
    /** The tag sent with the API's calls; may be null. */
    public final String tag;

    public GoogleApi(String tag) {
        this.tag = tag;
    }
}
