/*
 * Failure of a Play services task; kind 0 (the location settings check of TaggedCallback) ends the
 * location stream with the error.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.rxjava3.core.ObservableEmitter

class FailureCallback(val emitter: ObservableEmitter<*>, val kind: Byte) : OnFailureListener {
    override fun onFailure(e: Exception) {
        emitter.tryOnError(e)
    }
}
