/*
 * Per-view holder of the image request running for a view; the request is cancelled when the view
 * leaves the window.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.Job

class ViewTargetRequestManager(private val view: View) : View.OnAttachStateChangeListener {
    var currentJob: Job? = null

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        currentJob?.cancel()
        currentJob = null
    }
}
