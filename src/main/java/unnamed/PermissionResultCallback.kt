/*
 * Receives the answer to a runtime permission request made through an activity result launcher;
 * kind 23: the home screen's push notification permission request.
 */
package unnamed

import androidx.activity.result.ActivityResultCallback

class PermissionResultCallback(private val kind: Byte) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val logger = FlipLogger.INTERNAL
        if (logger.enabled) {
            logger.debug("Push notifications permission granted: $result")
        }
    }
}
