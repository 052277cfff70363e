/*
 * Page events of the detail web content: a finished page hides the loading indicator.
 */
package unnamed

import android.view.View
import flipboard.activities.DetailActivity

class DetailWebViewListener(val activity: DetailActivity) {
    fun onPageFinished(url: String?) {
        activity.progressBar.visibility = View.GONE
    }
}
