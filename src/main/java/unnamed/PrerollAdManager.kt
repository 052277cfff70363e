package unnamed

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Pre-roll ad state shared by every video screen of the session. */
object PrerollAdManager {
    @JvmField
    val log: FlipLogger = FlipLogger.create("preroll")
    @JvmField
    var adPlaying = false
    @JvmField
    var adRequestedThisSession = false
    @JvmField
    var appStateSubscribed = false
    @JvmField
    var lastAdTime = 0L
    @JvmField
    var pendingFetch: Disposable? = null

    /** Leaving the app makes the next eligible video a first attempt again. */
    @JvmField
    val onAppStateChanged = Consumer<Boolean> { foreground -> if (!foreground) adRequestedThisSession = false }
}
