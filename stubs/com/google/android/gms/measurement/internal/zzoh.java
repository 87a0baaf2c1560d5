// Stand-in for the Play services measurement trigger: a trigger waiting to be registered.
package com.google.android.gms.measurement.internal;

public final class zzoh {
}
