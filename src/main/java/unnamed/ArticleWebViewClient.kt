/*
 * Drives a web view that shows an article. It times page views and reports them as usage events,
 * keeps the detail activity's header and actions in step with the current page, serves some
 * requests from a local cache, and routes links with non-web schemes to other apps or in-app
 * handlers. Timing passes between calls of onPageFinished through pageStartTime: each call may
 * close a running timer and then start a new one. shouldFinishActivity decides whether handing a
 * link to another app also finishes the activity. holder must be set from outside for header
 * updates or usage events to happen.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Pair
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import flipboard.activities.DetailActivity
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.FLWebView
import flipboard.model.FeedItem
import flipboard.service.FlipboardUrlHandler
import flipboard.toolbox.usage.UsageEvent
import java.io.ByteArrayInputStream
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType

abstract class ArticleWebViewClient : WebViewClient {

    companion object {
        @JvmField
        val LOG: FlipLogger = FlipLogger.forName("FLWebViewClient")

        @JvmField
        val VIDEO_URL_PATTERN: Pattern = Pattern.compile("(.*youtube.com/watch\\?v=.*)|(.*vimeo.com/.*\\d+)")

        @JvmStatic
        fun isImageUrl(parsedUrl: HttpUrl): Boolean {
            // Only the ending of the path is tested, case-sensitively, against four image
            // suffixes, so a path ending in PNG does not match.
            val path = parsedUrl.encodedPath
            return path.endsWith("jpg") || path.endsWith("jpeg") || path.endsWith("png") || path.endsWith("gif")
        }
    }

    constructor(context: Context, item: FeedItem?) : super() {
        // debug is on for accounts listed among the configured debug users. Besides adding
        // logging, it turns off the cache lookup in shouldInterceptRequest.
        debug = AdConfig.get().debugUsers.contains(AppSessionManager.instance.getCurrentAccount().userId)
        this.context = context
        this.item = item
        allowPreloadedContent = AdConfig.get().allowUsingPreloadedArticleContent
        allowImageSharing = AdConfig.get().allowSharingImageData
        if (debug) {
            DebugLogger.get().log("FLWebViewClient - constructor - item: " + GsonHelper.toJsonString(item))
        }
    }

    val context: Context
    val item: FeedItem?
    var holder: DetailActivityHolder? = null
    /**
     * Starts true and can only become false, since onPageFinished ANDs it with each finished
     * page's redirect check.
     */
    var shouldFinishActivity: Boolean = true

    /** Start of the current timed page view, -1 when none is running. */
    var pageStartTime: Long = -1L

    /** Total time spent on pages, in milliseconds. */
    var totalTimeSpent: Long = 0

    var lastLoadTime: Long = -1L

    /** Time the page spent in a paused detail screen, in milliseconds. */
    var pausedDurationMillis: Long = 0

    val debug: Boolean
    val allowPreloadedContent: Boolean
    val allowImageSharing: Boolean

    /**
     * True only when the view's original URL exists, an item is set, and that URL matches none of
     * the item's open, source or AMP URLs. With no item it is always false.
     */
    fun isOriginalUrlExternal(webView: WebView): Boolean {
        val originalUrl: String? = webView.originalUrl
        if (originalUrl != null) {
            val feedItem = item
            if (feedItem != null && originalUrl != feedItem.openURL && originalUrl != feedItem.sourceURL
                    && originalUrl != feedItem.sourceAMPURL) {
                return true
            }
        }
        return false
    }

    fun loadCachedResponse(parsedUrl: HttpUrl): WebResourceResponse? {
        val isImageUrl = isImageUrl(parsedUrl)
        val url = parsedUrl.toString()
        var webResourceResponse: WebResourceResponse? = null
        // Image URLs are looked up under the image loader's cache key with its HTTP client, and
        // are skipped when no key comes back. Other URLs are looked up by their own text in the
        // default client's cache.
        val pair: Pair<*, *>? = if (isImageUrl) {
            val request = ImageLoader.forContext(context)
            request.url = url
            val cacheKey = request.getCacheKey()
            if (cacheKey != null) {
                ImageCache.fetch(ImageLoader.getHttpClient(), cacheKey)
            } else null
        } else {
            ImageCache.fetch(ImageCache.defaultClient.value, url)
        }

        val bytes: ByteArray?
        val mimeType: String?
        val charsetName: String?
        if (pair != null) {
            // The pair holds the body bytes first and the content type second. The mime type is
            // built as type/subtype, and the charset stays null when the content type names none.
            bytes = pair.first as ByteArray?
            val contentType = pair.second as MediaType?
            mimeType = if (contentType != null) {
                "${contentType.type}/${contentType.subtype}"
            } else {
                null
            }
            charsetName = if (contentType != null) {
                val charset: Charset? = contentType.charset()
                charset?.name()
            } else {
                null
            }
        } else {
            charsetName = null
            bytes = null
            mimeType = null
        }
        if (bytes != null && mimeType != null) {
            val length = bytes.size.toLong()
            // An empty body yields no response, so the web view loads the URL normally. Served
            // bytes are added to the image or the other totals, depending on whether the mime type
            // starts with image.
            if (length > 0L) {
                val atomicInteger: AtomicInteger
                val atomicLong: AtomicLong
                if (mimeType.startsWith("image")) {
                    atomicInteger = ImageStats.imageCount
                    atomicLong = ImageStats.imageBytes
                } else {
                    atomicInteger = ImageStats.otherCount
                    atomicLong = ImageStats.otherBytes
                }
                atomicInteger.incrementAndGet()
                atomicLong.addAndGet(length)
                webResourceResponse = WebResourceResponse(mimeType, charsetName, ByteArrayInputStream(bytes))
            }
        }
        return webResourceResponse
    }

    override fun onLoadResource(view: WebView, webViewUrl: String?) {
        super.onLoadResource(view, webViewUrl)
        AppSessionManager.instance.getNetworkManager().trackUrl(webViewUrl)
    }

    override fun onPageFinished(view: WebView, webViewUrl: String) {
        // A view is closed only when a timer is running, an item is set and the page reports full
        // progress. For example, a start at 10000 ms and a finish at 13500 ms add 3500 to
        // totalTimeSpent, and 3500 is sent as time_spent.
        if (pageStartTime > -1L && item != null && view.progress == 100) {
            val duration = System.currentTimeMillis() - pageStartTime
            totalTimeSpent += duration
            if (holder != null) {
                val activity: DetailActivity = holder!!.activity
                val feedItem = activity.item
                if (feedItem != null) {
                    val event = UsageEvents.createItemEnterEvent(feedItem, activity.section, activity.navFrom,
                            activity.roundUpPosition, activity.itemPromoted)
                    event.event_category = UsageEvent.EventCategory.general
                    event.event_action = UsageEvent.EventAction.link_webview
                    event.set(UsageEvent.CommonEventData.time_spent, duration)
                    event.submit()
                    FeedItemTracker.track(feedItem)
                }
            }
            // Resetting to -1 keeps a later finish of the same page from counting its time twice.
            pageStartTime = -1L
        }

        // This runs after the closing block, so one finished external page can close the previous
        // timer and start a new one. It acts only once shouldFinishActivity has been cleared, on a
        // fully loaded page that is not one of the item's own URLs, and it logs link_webenter.
        if (!shouldFinishActivity && isOriginalUrlExternal(view) && view.progress == 100) {
            if (holder != null) {
                val activity: DetailActivity = holder!!.activity
                val feedItem = activity.item
                if (feedItem != null) {
                    val event = UsageEvents.createItemEnterEvent(feedItem, activity.section, activity.navFrom,
                            activity.roundUpPosition, activity.itemPromoted)
                    event.event_category = UsageEvent.EventCategory.general
                    event.event_action = UsageEvent.EventAction.link_webenter
                    event.submit()
                    FeedItemTracker.track(feedItem)
                }
            }
            pageStartTime = System.currentTimeMillis()
        }

        // A URL that cannot be parsed leaves parsedUrl null, which counts as not a redirect.
        var parsedUrl: HttpUrl? = null
        try {
            parsedUrl = webViewUrl.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            // not a valid URL
        }

        // external links only finish the activity while pages so far were adjust.com redirects
        var isAdjustRedirect = false
        if (parsedUrl != null && "adjust.com" == parsedUrl.host) {
            isAdjustRedirect = parsedUrl.pathSegments.contains("deep_link")
                    || parsedUrl.pathSegments.contains("redirect")
        }
        shouldFinishActivity = shouldFinishActivity && isAdjustRedirect
        if (debug) {
            DebugLogger.get().log("FLWebViewClient - onPageFinished - Url: " + webViewUrl)
        }
    }

    override fun onPageStarted(view: WebView, webViewUrl: String?, bitmap: Bitmap?) {
        super.onPageStarted(view, webViewUrl, bitmap)
        AppSessionManager.instance.getNetworkManager().trackUrl(webViewUrl)
        val holder = this.holder
        if (holder != null) {
            // The header shows the new host, or nothing when the URL does not parse. Item actions
            // are refreshed according to whether the page is still one of the item's own.
            val isOriginalUrl = !isOriginalUrlExternal(view)
            val activity: DetailActivity = holder.activity
            val sourceDomainTextView = activity.sourceDomainTextView
            var parsedUrl: HttpUrl? = null
            try {
                parsedUrl = webViewUrl?.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                // not a valid URL
            }
            sourceDomainTextView.text = parsedUrl?.host
            activity.updateReaderViewButton(false)
            activity.initialized = isOriginalUrl
            activity.reloadBannerAdStates(activity.item, isOriginalUrl)
        }
        if (debug) {
            DebugLogger.get().log("FLWebViewClient - onPageStarted - Url: " + webViewUrl)
        }
    }

    final override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)

        val code: Int = error.errorCode
        val description: String = error.description.toString()
        val url: String = request.url.toString()
        LOG.info("Error code: %d - %s - %s", code, description, url)
        if (debug) {
            DebugLogger.get().log(String.format("FLWebViewClient onReceivedError: %d Description: %s", Integer.valueOf(code), description))
        }
        // Only errors for the main page, whose URL equals the view's current one, blank the view
        // and show a toast; failed sub-resources are just logged. The toast shown depends on
        // whether the network manager reports a connection.
        if (view.url == url) {
            view.loadUrl("about:blank")
            val manager = AppSessionManager.instance
            if (!manager.getNetworkManager().isConnected()) {
                ToastUtils.show(R.string.network_not_available, context)
                return
            }
            ToastUtils.show(R.string.please_try_again_later, context)
        }
    }

    final override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (debug) {
            DebugLogger.get().log("FLWebViewClient onReceivedHttpError: " + errorResponse.reasonPhrase)
        }
    }

    final override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The default WebViewClient handling cancels the load, so this override only adds debug
        // logging.
        super.onReceivedSslError(view, handler, error)
        if (debug) {
            DebugLogger.get().log("FLWebViewClient onReceivedSslError: " + error.toString())
        }
    }

    final override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url: String = request.url.toString()
        // A parse failure quietly gives null. Any other throwable is reported and also gives null,
        // so a bad URL falls back to normal loading.
        val parsedUrl: HttpUrl? = try {
            try {
                url.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                null
            }
        } catch (e: Throwable) {
            ErrorReporter.report(null, e)
            null
        }
        val isOnline = AppSessionManager.instance.getNetworkManager().isOnline()
        val downloadingImage = allowImageSharing && parsedUrl != null && isImageUrl(parsedUrl)
        // The cache is tried when offline, when preloaded content is allowed, or for image URLs
        // when image sharing is allowed. In debug mode it is never tried.
        val loadPreloadedContent = !isOnline || allowPreloadedContent || downloadingImage
        var cachedResponse: WebResourceResponse? = null
        if (!debug && loadPreloadedContent && parsedUrl != null) {
            try {
                cachedResponse = loadCachedResponse(parsedUrl)
            } catch (e: Throwable) {
                ErrorReporter.report(null, e)
            }
        }
        // With no cached response, the request falls back to the default handling.
        return cachedResponse ?: super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, webViewUrl: String): Boolean {
        // Returning true keeps the web view from loading the URL itself, and file URLs always end
        // up here.
        if (!webViewUrl.startsWith("file://")) {
            val uri = Uri.parse(webViewUrl)
            val scheme = uri.scheme

            // Non-web schemes are handed to other apps. Afterwards the activity is finished while
            // shouldFinishActivity holds, which also happens when an intent link found no app and
            // no fallback. The method then returns true.
            if (!FLWebView.inlineSchemes.contains(scheme)) {
                if ("intent" == scheme) {
                    try {
                        val appIntent = Intent.parseUri(webViewUrl, Intent.URI_INTENT_SCHEME)
                        // only let the page open what a browser could open
                        appIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                        appIntent.component = null
                        appIntent.selector = null
                        if (ViewUtils.isIntentResolvable(context, appIntent)) {
                            context.startActivity(appIntent)
                        } else {
                            // When no app resolves the intent, its browser_fallback_url extra, if
                            // present with an http or https scheme, is loaded in this view instead.
                            val fallbackUrl = appIntent.getStringExtra("browser_fallback_url")
                            val fallbackScheme = fallbackUrl?.let { Uri.parse(it).scheme?.lowercase() }
                            if (fallbackUrl != null && (fallbackScheme == "http" || fallbackScheme == "https")) {
                                view.loadUrl(fallbackUrl)
                                return true
                            }
                        }
                    } catch (e: URISyntaxException) {
                        FlipLogger.main.warning("%-E", e)
                        ToastUtils.show(R.string.activity_to_resolve_intent_not_found, context)
                    }
                } else {
                    if (!FLWebView.externalSchemes.contains(scheme)) {
                        return true // ignore links with unsupported schemes
                    }
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                }
                if (shouldFinishActivity) {
                    holder?.activity?.finish()
                }
            } else if (webViewUrl.startsWith("flipboard:")) {
                try {
                    // substring(10) drops the ten-character flipboard: prefix, so only that exact
                    // remainder signs the user out. Other flipboard URLs go to the URL handler,
                    // with the from query parameter as the nav source and articleDetailView as the
                    // default.
                    if ("request-app-sign-out" == webViewUrl.substring(10)) {
                        val manager = AppSessionManager.instance
                        manager.logout(context as FlipboardActivity)
                    } else {
                        val _context = context
                        val from = uri.getQueryParameter("from")
                        FlipboardUrlHandler.handleUrl(_context, uri,
                                if (TextUtils.isEmpty(from)) "articleDetailView" else from, null, null, true, false)
                    }
                    return true
                } catch (exception: UnsupportedEncodingException) {
                    FlipLogger.main.warning("%-E", exception)
                }

            } else if (webViewUrl.startsWith("mailto:")) {
                val email = Intent("android.intent.action.SENDTO")
                email.type = "text/html"
                email.data = Uri.parse(webViewUrl)

                if (ViewUtils.isIntentResolvable(context, email)) {
                    context.startActivity(email)
                } else {
                    ToastUtils.show(R.string.activity_to_resolve_email_intent_not_found, context)
                }
                return true
            } else if (!FlipboardUrlHandler.handleUrl(context, uri, "detail", null, null, true, false)) {
                if (VIDEO_URL_PATTERN.matcher(webViewUrl).find()) {
                    val channelId = item?.sectionID
                    VideoLauncher.open(context, channelId, null, null, webViewUrl, "detail", false, null)
                    return true
                }

                var chooser: Intent? = null
                val appName = AppSessionManager.instance.getAppContext().getString(R.string.view_with_app)

                val intentBlackList = AdConfig.get().webViewAppIntentBlacklist
                val WEB_INTENT_FILTER = Intent("android.intent.action.VIEW")
                WEB_INTENT_FILTER.data = Uri.parse(webViewUrl)

                // get all apps that handle this URL
                val resolveInfoList = context.packageManager.queryIntentActivities(WEB_INTENT_FILTER,
                        PackageManager.MATCH_DEFAULT_ONLY or PackageManager.GET_RESOLVED_FILTER)
                val existinglist = ArrayList<ResolveInfo>()
                for (info in resolveInfoList) {
                    val filter: IntentFilter? = info.filter
                    // Only activities whose matched filter lists more than one data path are kept,
                    // and packages on the configured blacklist are dropped.
                    if (filter != null && filter.countDataPaths() > 1) {
                        if (intentBlackList == null || !intentBlackList.contains(info.activityInfo.packageName)) {
                            existinglist.add(info)
                        }
                    }
                }

                val size = existinglist.size
                if (size != 0) {
                    // With several apps, the first becomes the chooser's target and the rest, from
                    // index 1, are passed as initial intents; for three apps the array therefore
                    // holds two.
                    if (size != 1) {
                        // showing app chooser
                        WEB_INTENT_FILTER.component = ComponentName(existinglist[0].activityInfo.packageName,
                                existinglist[0].activityInfo.name)
                        val initialIntents = arrayOfNulls<Intent>(existinglist.size - 1)
                        for (i in 1 until existinglist.size) {
                            val openInAppIntent = Intent("android.intent.action.VIEW")
                            openInAppIntent.data = Uri.parse(webViewUrl)
                            openInAppIntent.component = ComponentName(existinglist[i].activityInfo.packageName,
                                    existinglist[i].activityInfo.name)
                            initialIntents[i - 1] = openInAppIntent
                        }
                        chooser = Intent.createChooser(WEB_INTENT_FILTER, appName)
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
                    } else {
                        // directly open app
                        WEB_INTENT_FILTER.component = ComponentName(existinglist[0].activityInfo.packageName,
                                existinglist[0].activityInfo.name)
                        chooser = WEB_INTENT_FILTER
                    }
                }
                // If no app qualifies, or starting one throws, returning false lets the web view
                // load the link itself.
                if (chooser != null) {
                    try {
                        context.startActivity(chooser)
                        if (shouldFinishActivity) {
                            holder?.activity?.finish()
                        }
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return false
            }
        }
        return true
    }
}
