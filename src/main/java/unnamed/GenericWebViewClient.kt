/*
 * Web view client of GenericWebViewFragment: hands links with external schemes or mailto to
 * GenericWebViewFragment.handleUrl and hides the progress bar when a page has finished.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar

class GenericWebViewClient(private val fragment: GenericWebViewFragment, private val loadingIndicator: ProgressBar, val kind: Int) : BaseWebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return GenericWebViewFragment.handleUrl(view.context, request.url)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loaded = false
        if (fragment.isAdded) loadingIndicator.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        loaded = true
        if (fragment.isAdded) loadingIndicator.visibility = View.GONE
    }
}
