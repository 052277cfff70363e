/*
 * Holds the content guide of the explore screen. fetch reads the content guide file (the
 * downloaded copy, else the bundled one, asking for a newer download when stale); AppFunctions'
 * CONTENT_GUIDE_UPDATE then keeps its editions in EditionRegistry and announces the guide on updates.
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

        @JvmStatic
        fun fetch(): Observable<GuideResponse> = Observable.fromCallable {
            val file = AppSessionManager.instance.getDownloadTask(FileSource.CONTENT_GUIDE.filename)
            file.refetchIfStale(false)
            val bytes = file.loadBytes() ?: throw IOException("failed to load ${FileSource.CONTENT_GUIDE.filename}")
            GuideResponse(GsonHelper.fromJsonBytes(ConfigContentGuide::class.java, bytes) as ConfigContentGuide)
        }.doOnNext { AppFunctions.CONTENT_GUIDE_UPDATE.accept(OptionalValue(it.contentGuide)) }
    }
}
