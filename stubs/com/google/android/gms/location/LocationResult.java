// Stand-in for the Play services LocationResult: a location update handed to a listener.
package com.google.android.gms.location;

public final class LocationResult {
}
