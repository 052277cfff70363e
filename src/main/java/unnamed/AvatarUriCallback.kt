/*
 * Result of an avatar pick for the edit-profile avatar (AudioRoutingMonitor): kind 0 the camera wrote the photo
 * to [fileUri], kind 1 the picked image is the result's data. The picture is decoded off the main thread and
 * uploaded (ComposeBridgeHolder 15); its uploaded URL becomes the shown avatar, then the monitor's callback runs, as
 * for a removed avatar. A file that is not a picture, or a failed upload, gives the bad-image toast and keeps the
 * avatar (PolymorphicHandler 10).
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

class AvatarUriCallback(val monitor: AudioRoutingMonitor, val fileUri: Uri?, val kind: Byte) : ActivityResultCallback {
    override fun onResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        val uri = (if (kind.toInt() == 0) fileUri else data?.data) ?: return
        val resolver = (monitor.activity as Activity).contentResolver
        Observable.fromCallable { resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: throw IOException("Not a picture: $uri") }
            .subscribeOn(Schedulers.io())
            .subscribe(ComposeBridgeHolder(monitor, uri, 15), PolymorphicHandler(monitor, 10))
    }
}
