/*
 * Scrolls of the detail web view, reported to the activity as user interaction.
 */
package unnamed

import android.view.View
import flipboard.activities.DetailActivity

class DetailWebViewCallback(val activity: DetailActivity, val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        activity.onUserInteraction()
    }
}
