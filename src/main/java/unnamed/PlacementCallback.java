/*
 * Told where an ad's view goes once it is made: the view and the ad's position in the list (TaggedCallback tag 0).
 */
package unnamed;

import android.view.View;

public interface PlacementCallback {
    void onPlaced(View view, int position);
}
