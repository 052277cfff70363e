/*
 * The web content of the detail screen: binds the activity's web view to an article client, loads
 * the item's page or a given URL, and counts navigations and vertical overscrolls (FLWebView
 * closes the screen after repeated overscrolls). While a page loads it watches the progress: a
 * page that has barely moved after the configured timeout is cleared and loaded again, once
 * (WebViewResetTask; the check starts when the web view is attached, AttachStateListener kind 14).
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import flipboard.activities.DetailActivity
import flipboard.gui.FLWebView
import flipboard.model.FeedItem
import flipboard.model.ReaderDocument
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

class UriOptions(
    @JvmField val activity: DetailActivity,
    @JvmField val webView: FLWebView?,
    val section: Section?,
    val item: FeedItem?,
    holder: DetailActivityHolder
) {
    constructor(activity: DetailActivity, webView: FLWebView?, section: Section?, holder: DetailActivityHolder) :
            this(activity, webView, section, null, holder)

    @JvmField
    var overScrollCount = 0

    /** Uptime of the last navigation in the web view's history. */
    @JvmField
    var lastNavigationTime = 0L
    @JvmField
    var listener: DetailWebViewListener? = null

    /** Runs after each navigation. */
    @JvmField
    var loadCallback: Runnable? = null

    /** The page last asked for, which a reset loads again, and the page that last finished. */
    @JvmField
    var url: String? = null
    @JvmField
    var currentUrl: String? = null

    /** The page's load progress (0 once it finished or failed), and where it stood at the last check. */
    @JvmField
    var progress = 0
    @JvmField
    var lastProgress = 0

    /** The slow-page check runs while enabled; a page is cleared and reloaded at most once. */
    @JvmField
    var resetEnabled = true
    @JvmField
    var resetDone = false
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val resetTask = WebViewResetTask(this, 0)
    @JvmField
    val scheduler: Scheduler.Worker = AndroidSchedulers.mainThread().createWorker()

    /** Reports a failed load of the page (MultiRoleCallback kind 14). */
    @JvmField
    val controller = DetailErrorReporter(this)

    /** The activity and the listener of its progress-bar animation (TypedHolder kind 9). */
    @JvmField
    val progressHolder: TypedHolder? = TypedHolder(activity)

    /** A script run once in a finished page while enabled, for a page shown in contentView. */
    @JvmField
    var contentView: View? = null
    @JvmField
    var injectionEnabled = false
    @JvmField
    var scriptInjected = false
    @JvmField
    var injectionScript: String? = null

    /** The article parsed for the reader view, and its reader HTML, once extracted; null until then. */
    var readerDocument: ReaderDocument? = null
    var readerHtml: String? = null
    var readerDialog: ReaderDialog? = null

    /** The page the web view shows, or the item's own link before anything loaded. */
    val sourceUrl: String? get() = webView?.url ?: item?.sourceURL

    init {
        val client = DetailWebViewClient(this, activity, item)
        client.holder = holder
        webView?.overScrollState = this
        webView?.setFlWebViewClient(client)
        webView?.webChromeClient = FullscreenChromeClient(this)
        webView?.addOnAttachStateChangeListener(AttachStateListener(this, 14))
        item?.sourceURL?.let { loadUrl(it) }
    }

    fun loadUrl(url: String) {
        this.url = url
        webView?.loadUrl(url)
    }
}
