/*
 * Back press on the detail screen while its web view has history: goes back one page.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import flipboard.activities.DetailActivity

class DetailBackCallback(val activity: DetailActivity, val kind: Int) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        activity.webContent?.webView?.goBack()
        activity.updateBackPressCallback()
    }
}
