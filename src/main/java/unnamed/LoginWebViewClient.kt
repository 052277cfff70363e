/*
 * Web view client of the service login page (kind 4): stamps each finished page load and then
 * lets ServiceLoginActivity decide whether back presses go to the page history.
 */
package unnamed

import android.os.SystemClock
import android.webkit.WebView
import flipboard.activities.ServiceLoginActivity

class LoginWebViewClient(val activity: ServiceLoginActivity, val kind: Int) : BaseWebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        loaded = true
        activity.pageLoadTime = SystemClock.uptimeMillis()
        activity.updateBackCallback()
        // The back callback is re-checked once the 400 ms settle time has passed.
        activity.handler.postDelayed({ activity.updateBackCallback() }, 400)
    }
}
