/*
 * State of the one-time install referrer read at start: its log and the observer of the read.
 */
package unnamed

import io.reactivex.rxjava3.disposables.Disposable

object InstallReferrerHelper {
    val log = FlipLogger("install_referrer", false)
    var subscription: Disposable? = null
}
