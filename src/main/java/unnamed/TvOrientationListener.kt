package unnamed

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import flipboard.activities.TvVideoActivity

/**
 * After the screen was turned by a control (a fixed requested orientation), hands rotation back to
 * the user once the device itself is held that way.
 */
class TvOrientationListener(private val activity: TvVideoActivity) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        val heldLandscape = orientation in 60..120 || orientation in 240..300
        val requested = activity.requestedOrientation
        val landscapeRequested = requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        val portraitRequested = requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        if ((landscapeRequested && heldLandscape) || (portraitRequested && !heldLandscape)) {
            activity.updateOrientation()
        }
    }
}
