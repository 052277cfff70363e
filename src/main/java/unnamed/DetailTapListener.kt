/*
 * Single tap on the detail screen's image: shows or hides the core actions bar.
 */
package unnamed

import android.view.View
import flipboard.activities.DetailActivity

class DetailTapListener(val activity: DetailActivity, val kind: Int) : Runnable {
    override fun run() {
        val bar = activity.coreActionsBar
        bar.visibility = if (bar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
