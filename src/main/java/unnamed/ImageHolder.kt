package unnamed

import android.os.SystemClock
import io.reactivex.rxjava3.functions.Consumer

/** Kind 2: time on a section page stops counting while its activity is paused. */
class ImageHolder(private val presenter: SectionPresenter, private val kind: Byte) : Consumer<Any> {
    override fun accept(event: Any) {
        val session = presenter.usageTracker.session
        if (event == LifecycleEvent.PAUSE && session.isTimerRunning) {
            session.pauseStart = SystemClock.elapsedRealtime()
        } else if (event == LifecycleEvent.RESUME && session.pauseStart > 0) {
            session.pausedTotal += SystemClock.elapsedRealtime() - session.pauseStart
            session.pauseStart = 0
        }
    }
}
