package location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Receives location updates and changes of location availability.
 */
public interface LocationListener {
    void onLocationResult(LocationResult result);

    void onLocationAvailability(LocationAvailability availability);
}
