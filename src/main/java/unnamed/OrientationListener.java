/*
 * Watches the device's physical rotation for a player screen whose orientation the fullscreen button
 * locked: once the device is turned to match the locked orientation, rotation is handed back to the
 * user's setting (FlipboardActivity.updateOrientation).
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import flipboard.activities.FlipboardActivity;

public final class OrientationListener extends OrientationEventListener {
    public final FlipboardActivity activity;

    public OrientationListener(FlipboardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        boolean deviceLandscape = (degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315);
        int requested = activity.getRequestedOrientation();
        boolean lockedLandscape = requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        boolean lockedPortrait = requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if ((lockedLandscape && deviceLandscape) || (lockedPortrait && !deviceLandscape)) {
            activity.updateOrientation();
        }
    }
}
