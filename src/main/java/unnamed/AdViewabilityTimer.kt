/*
 * Viewability timer of one ad view: while started it looks at the view every 100 ms (DispatchTask4
 * kind 3 calls tick) and adds up the time at least half of the view is on screen. The ad counts as
 * viewable once it stayed so for one second without a break. state is what the ad views log when a
 * viewing ends.
 */
package unnamed

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

class AdViewabilityTimer(private val view: View) {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val state = ViewableState()
    @JvmField val viewableState = state
    @JvmField val result = state
    private val ticker = DispatchTask4(this, 3.toByte())
    private var lastTick = -1L
    private var visibleStreak = 0L

    fun start() {
        if (lastTick >= 0) return
        lastTick = SystemClock.elapsedRealtime()
        handler.postDelayed(ticker, 100L)
    }

    fun stop() {
        if (lastTick < 0) return
        tick()
        handler.removeCallbacks(ticker)
        lastTick = -1L
        visibleStreak = 0L
    }

    fun startTracking() = start()

    fun stopTracking() = stop()

    fun destroy() = stop()

    fun tick() {
        if (lastTick < 0) return
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - lastTick
        lastTick = now
        if (isHalfOnScreen()) {
            visibleStreak += elapsed
            state.duration += elapsed
            if (visibleStreak >= 1000L) state.viewable = true
        } else {
            visibleStreak = 0L
        }
    }

    private fun isHalfOnScreen(): Boolean {
        val area = view.width.toLong() * view.height
        val rect = Rect()
        if (area <= 0 || !view.isShown || !view.getGlobalVisibleRect(rect)) return false
        return rect.width().toLong() * rect.height() * 2 >= area
    }
}
