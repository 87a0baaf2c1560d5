// Stand-in for the Play services LocationAvailability: a change of location availability.
package com.google.android.gms.location;

public final class LocationAvailability {
}
