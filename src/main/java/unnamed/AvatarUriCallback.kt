/*
 * Result of an avatar pick for the edit-profile avatar (AudioRoutingMonitor): kind 0 the camera wrote the photo
 * to [fileUri], kind 1 the picked image is the result's data. Either becomes the shown avatar, then the
 * monitor's callback runs, as for a removed avatar.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

class AvatarUriCallback(val monitor: AudioRoutingMonitor, val fileUri: Uri?, val kind: Byte) : ActivityResultCallback {
    override fun onResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        val uri = (if (kind.toInt() == 0) fileUri else data?.data) ?: return
        monitor.setStatus(uri.toString())
        (monitor.callback as () -> Any?).invoke()
    }
}
