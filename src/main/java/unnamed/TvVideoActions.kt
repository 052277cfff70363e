/*
 * One object serves several callback interfaces, and the kind given at construction decides which
 * of them the caller uses and what target must be. onClick, onTouch, onValue and run never look at
 * kind and cast target straight away. Only accept branches on kind, and only kind 8 reads count.
 * Pairing a kind with the wrong target fails with ClassCastException.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import flipboard.activities.TvVideoActivity
import flipboard.gui.TvPlayerControlView
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * Callbacks of the TV video screen, picked by kind: 3 back button, 5 touch on the video,
 * 8 auto-next countdown tick, 13 pre-roll decision, 15 section feed event, 26 controls shown or
 * hidden (on the activity) and auto-next countdown done (on the control view).
 */
class TvVideoActions(private val target: Any, private val kind: Byte, private val count: Long = 0L) :
    View.OnClickListener, View.OnTouchListener, OnValueListener<Boolean>, Consumer<Any>, Action {

    /**
     * count stays 0 here.
     */
    constructor(target: Any, kind: Int) : this(target, kind.toByte())

    /**
     * The start value count comes before kind in this argument order.
     */
    constructor(target: Any, count: Int, kind: Int) : this(target, kind.toByte(), count.toLong())

    override fun onClick(v: View) {
        (target as TvVideoActivity).finish()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Toggling only on ACTION_UP gives one toggle per tap rather than one each for down and
        // up.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val controls = (target as TvVideoActivity).playerControlView
            if (controls.visibility == View.VISIBLE) controls.hide() else controls.show()
        }
        // Returning true consumes every event of the gesture, including the down that makes the up
        // arrive.
        return true
    }

    override fun onValue(value: Boolean) {
        (target as TvVideoActivity).backTitleGroup.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun accept(value: Any) {
        when (kind.toInt()) {
            // Shows time left as count minus the tick value. For example, count 10 and tick 3 show
            // 7.
            8 -> (target as TvPlayerControlView).showCountDown(count - value as Long)
            13 -> {
                val activity = target as TvVideoActivity
                val event = value as VideoEvent
                // This decision answers the pending fetch, so it is dropped.
                PrerollAdManager.pendingFetch = null
                if (event.reason == UsageEvent.PrerollReason.show_ad || event.reason == UsageEvent.PrerollReason.first_video) {
                    PrerollAdManager.adRequestedThisSession = true
                }
                // The last-ad time moves only when an ad tag came back.
                if (event.adTagUri != null) PrerollAdManager.lastAdTime = System.currentTimeMillis()
                activity.videoComponent.prerollAd = event.adTagUri
                activity.videoComponent.prerollReason = event.reason
                // If playback was waiting on this decision, it starts now, but only while resumed.
                // The request flag is cleared either way.
                if (activity.prerollRequested) {
                    if (activity.isResumed) activity.videoComponent.play()
                    activity.prerollRequested = false
                }
            }
            // Only LoadEnded rebuilds the list. Other feed events are ignored.
            15 -> if (value is LoadEnded) (target as TvVideoFeed).updateItems()
        }
    }

    override fun run() {
        (target as TvPlayerControlView).playAutoNext()
    }
}
