/*
 * Told the outcome of a location request (MultiActionCallback kind 6): the location, then that it finished; or the
 * failure.
 */
package unnamed;

import android.location.Location;

public interface LocationResultListener {
    void onLocation(Location location);

    void onFinished();

    void onFailure(LocationFailure failure);
}
