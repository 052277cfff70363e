/*
 * The one callback LocationPermissionHelper registers for location updates: it keeps the newest reported location in
 * LocationPermissionHelper.lastLocation.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallback {
    @Override
    public void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        if (location != null) {
            LocationPermissionHelper.lastLocation = location;
        }
    }
}
