/*
 * The web content of the detail screen: binds the activity's web view to an article client, loads
 * the item's page or a given URL, and counts navigations and vertical overscrolls (FLWebView
 * closes the screen after repeated overscrolls).
 */
package unnamed

import android.os.SystemClock
import android.webkit.WebView
import flipboard.activities.DetailActivity
import flipboard.gui.FLWebView
import flipboard.model.FeedItem
import flipboard.model.ReaderDocument

class UriOptions(
    @JvmField val activity: DetailActivity,
    val webView: FLWebView?,
    val section: Section?,
    val item: FeedItem?,
    holder: DetailActivityHolder
) {
    constructor(activity: DetailActivity, webView: FLWebView?, section: Section?, holder: DetailActivityHolder) :
            this(activity, webView, section, null, holder)

    @JvmField
    var overScrollCount = 0

    /** Uptime of the last navigation in the web view's history. */
    var lastNavigationTime = 0L
    var listener: DetailWebViewListener? = null

    /** Runs after each navigation. */
    var loadCallback: Runnable? = null

    /** The article parsed for the reader view, and its reader HTML, once extracted; null until then. */
    var readerDocument: ReaderDocument? = null
    var readerHtml: String? = null
    var readerDialog: ReaderDialog? = null

    /** The page the web view shows, or the item's own link before anything loaded. */
    val sourceUrl: String? get() = webView?.url ?: item?.sourceURL

    init {
        val client = object : ArticleWebViewClient(activity, item) {
            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                lastNavigationTime = SystemClock.uptimeMillis()
                loadCallback?.run()
            }

            override fun onPageFinished(view: WebView, webViewUrl: String) {
                super.onPageFinished(view, webViewUrl)
                listener?.onPageFinished(webViewUrl)
            }
        }
        client.holder = holder
        webView?.overScrollState = this
        webView?.setFlWebViewClient(client)
        item?.sourceURL?.let { loadUrl(it) }
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }
}
