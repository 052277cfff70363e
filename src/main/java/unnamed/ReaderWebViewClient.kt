package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import flipboard.model.ReaderDocument

/**
 * Web client of the reader view, which shows one article from local HTML: a tapped link does not
 * navigate the reader but goes to ReaderEventHub, for the detail screen to open.
 */
class ReaderWebViewClient : WebViewClient() {
    /** The parsed article the reader view shows, when one exists. */
    var document: ReaderDocument? = null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        ReaderEventHub.shared.publish(request.url.toString())
        return true
    }
}
