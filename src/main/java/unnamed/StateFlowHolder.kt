/*
 * Holds the content guide of the explore screen. fetch reads the content guide file (the
 * downloaded copy, else the bundled one, else the download under way; a stale copy is fetched
 * anew); AppFunctions' CONTENT_GUIDE_UPDATE then keeps its editions in EditionRegistry and
 * announces the guide on updates.
 * A new subscriber to updates first gets the last guide announced.
 */
package unnamed

import flipboard.model.ConfigContentGuide
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.IOException

class StateFlowHolder {
    @JvmField
    val latest = BehaviorSubject.create<GuideResponse>()
    val updates: Observable<GuideResponse> = latest.hide()

    companion object {
        @JvmField
        val instance = StateFlowHolder()

        /** The guide once the file is at hand: at once when it is, else when its download ends (fetchFile). */
        @JvmStatic
        fun fetch(): Observable<GuideResponse> = Observable.create<GuideResponse> { emitter ->
            AppSessionManager.instance.fetchFile(FileSource.CONTENT_GUIDE.filename, object : RemoteFileListener {
                override fun onLoaded(fromCache: Boolean, data: ByteArray, key: String) {
                    emitter.onNext(GuideResponse(GsonHelper.fromJsonBytes(ConfigContentGuide::class.java, data) as ConfigContentGuide))
                    emitter.onComplete()
                }

                override fun onFailed(message: String) {
                    emitter.tryOnError(IOException(message))
                }
            })
        }.doOnNext { AppFunctions.CONTENT_GUIDE_UPDATE.accept(OptionalValue(it.contentGuide)) }
    }
}
