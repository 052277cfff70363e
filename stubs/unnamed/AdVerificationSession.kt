/*
 * Stand-in for the IAB Open Measurement SDK's native video ad session (the SDK is not served by
 * Maven): it holds the ad view and the vendors' verification scripts and logs the session's
 * lifecycle and media events instead of sending them to the vendors' scripts.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import flipboard.model.VendorVerification
import org.json.JSONObject

/** The measurement SDK's state: active once activated, and where its errors go. */
object MetricsLogger {
    /** Kept equal to OmidManager.activated (its setter writes it). */
    @JvmField
    var enabled = false

    @JvmField
    val errorHandler = OmidErrorHandler(0)
}

enum class VideoPlayerState { MINIMIZED, COLLAPSED, NORMAL, EXPANDED, FULLSCREEN }

class MeasurementAdSession(val adView: View, val scripts: List<VendorVerification>) {
    var active = false
    val publisher = EventPublisher()

    class EventPublisher {
        fun publishEvent(name: String, data: JSONObject?) {
            Log.d("OMID", "event $name ${data ?: ""}")
        }
    }
}

class MediaEvents(val adSession: MeasurementAdSession) {
    fun start(playerVolume: Float, deviceVolume: Float) {
        adSession.publisher.publishEvent("start", JSONObject().put("videoPlayerVolume", playerVolume.toDouble()).put("deviceVolume", deviceVolume.toDouble()))
    }
}

class AdVerificationSession(adView: View, context: Context, scripts: List<VendorVerification>) {
    val adSession = MeasurementAdSession(adView, scripts)
    @JvmField
    var mediaEvents: MediaEvents? = MediaEvents(adSession)
    @JvmField
    var dispatcher: MultiTypeDispatcher? = null

    fun start() {
        adSession.active = true
    }

    fun recordImpression() {
        if (adSession.active) adSession.publisher.publishEvent("impression", null)
    }

    fun onImpression() = recordImpression()

    fun sendStart() {
        if (adSession.active) adSession.publisher.publishEvent("start", null)
    }

    /** The video is fully buffered. */
    fun onFullyBuffered() {
        if (adSession.active) adSession.publisher.publishEvent("bufferFinish", null)
    }

    fun finish() {
        adSession.active = false
        mediaEvents = null
    }
}

/** Sends a measured video's start with the player's and the device's volume. */
class VideoStartAction(val session: AdVerificationSession?, val playerVolume: Float, val deviceVolume: Float) : Action {
    override fun invoke(): Any? {
        session?.mediaEvents?.start(playerVolume, deviceVolume)
        return Unit
    }
}
