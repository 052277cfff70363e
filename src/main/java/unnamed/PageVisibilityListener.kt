/*
 * A feed page that is told when it becomes the visible page (setActive) and, through the
 * elapsed-time callbacks, when a visit starts (onResume) and how long it lasted (cleanupPage).
 */
package unnamed

import android.view.View

interface PageVisibilityListener : TextAlignable, ElapsedTimeListener {
    val view: View

    fun onPageVisibilityChanged(isState: Boolean): Boolean

    fun onResume()

    fun cleanupPage(finishedAnimator: Long)

    override fun setActive(active: Boolean): Boolean = onPageVisibilityChanged(active)

    override fun startTracking() = onResume()

    override fun onViewed(visibleTimeMs: Long) = cleanupPage(visibleTimeMs)
}

/** A page shown inside another page; the outer page reports the items on screen. */
interface NestedPageView
