/*
 * Chrome client of GenericWebViewFragment: shows page load progress on its progress bar and hides
 * the bar when loading completes.
 */
package unnamed

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar

class GenericWebChromeClient(private val loadingIndicator: ProgressBar, private val fragment: GenericWebViewFragment) : FlipboardWebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (!fragment.isAdded) return
        loadingIndicator.progress = newProgress
        loadingIndicator.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
    }
}
