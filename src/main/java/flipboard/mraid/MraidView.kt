/*
 * Hosts an MRAID creative in a WebView that fills this RelativeLayout, with JavaScript enabled and
 * a MraidBridge exposed to the page. loadContent blanks the page, sets state to LOADING, then
 * loads the creative HTML after macro substitution, with the OMID script optionally injected.
 * While the state is LOADING, onLayout records the display size into screenSize and the view's
 * on-screen rectangle into position. setPageReady then sends the placement type, supported
 * features, ready event, screen size and position to the page's mraid object, in dp, so a layout
 * pass must run during LOADING before it is called. setActive resumes or pauses the WebView and
 * reports visibility through the MraidHandler.
 */
package flipboard.mraid

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.content.Context
import flipboard.app.R
import unnamed.ActionHandler3
import unnamed.Action
import unnamed.ArgumentChecks
import unnamed.DefaultFeatureHandler
import unnamed.DefaultViewCallback
import unnamed.HtmlInjector
import unnamed.HtmlScriptInjector
import unnamed.MraidBridge
import unnamed.MraidFeature
import unnamed.MraidHandler
import unnamed.MraidPlacementType
import unnamed.MraidState
import unnamed.MraidWebView
import unnamed.MraidWebViewClient
import unnamed.TextAlignable
import unnamed.TextBounds
import unnamed.ViewUtils
import java.io.IOException
import java.nio.charset.StandardCharsets

@SuppressLint("SetJavaScriptEnabled")
class MraidView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), TextAlignable {
    /**
     * Holds a reference to this view. The init block below registers it with the page under the
     * name FlipboardMRAIDBridge.
     */
    val bridge = MraidBridge(this)
    val webView: WebView = MraidWebView(this, context)
    var isLoaded = false

    var isAttached = false

    var previousState: MraidState? = null
    /**
     * Moves from DEFAULT to LOADING in loadContent, and back to DEFAULT in setPageReady. onLayout
     * measures only while the state is LOADING.
     */
    var state: MraidState = MraidState.DEFAULT

    /**
     * setPageReady sends one mraid.setSupports call per entry, in list order. With the default
     * empty list it sends none.
     */
    var supportedFeatures = emptyList<MraidFeature>()

    init {
        webView.run {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            setScrollContainer(false)
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isFocusableInTouchMode = true
            // addJavascriptInterface exposes bridge to page script as a global object under this
            // name, so the page's script must use exactly this string.
            addJavascriptInterface(bridge, "FlipboardMRAIDBridge")

            // The bridge and every evaluateJavascript call in setPageReady rely on JavaScript
            // being enabled.
            settings.javaScriptEnabled = true
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            // Kotlin runs init blocks and property initializers in declaration order, so webView
            // (declared above) already exists here, but handler and the later fields do not yet.
            webViewClient = MraidWebViewClient(this@MraidView, 3.toByte())
            // Added as a child with MATCH_PARENT in both directions, so the WebView covers the
            // whole layout.
            this@MraidView.addView(this)
        }
    }

    var rect = Rect()
    /**
     * Screen-space pixel rectangle, written only by onLayout during LOADING. It stays an empty
     * Rect until then, which would send zeros to the page.
     */
    var position = Rect()

    /**
     * getMetrics fills this object once, at construction, and onLayout reads this snapshot. The
     * cast requires the context to be an Activity; any other context throws ClassCastException.
     */
    val displayMetrics = DisplayMetrics().apply {
        (context as Activity).windowManager.defaultDisplay.getMetrics(this)
    }

    /**
     * Starts at 0 by 0, so the first LOADING layout on any non-empty display replaces it.
     */
    var screenSize = TextBounds(4.toByte(), 0, 0)

    var mraidNativeFeatureCallTel: ActionHandler3
    var mraidNativeFeatureOpenBrowser: ActionHandler3
    var mraidNativeFeatureSendSms: ActionHandler3
    var mraidNativeFeaturePlayVideo: ActionHandler3
    var mraidViewExpanded: Action
    var mraidViewClosed: Action
    var mraidViewLoaded: Action

    init {
        // All callbacks share the same default instances
        val defaultViewCallback = DefaultViewCallback(13.toByte())
        val defaultFeatureHandler = DefaultFeatureHandler(9.toByte())
        // Each property holds its own reference, so assigning a new handler to one of them later
        // leaves the others on the shared default.
        mraidNativeFeatureCallTel = defaultFeatureHandler
        mraidNativeFeatureOpenBrowser = defaultFeatureHandler
        mraidNativeFeatureSendSms = defaultFeatureHandler
        mraidNativeFeaturePlayVideo = defaultFeatureHandler
        mraidViewExpanded = defaultViewCallback
        mraidViewClosed = defaultViewCallback
        mraidViewLoaded = defaultViewCallback
    }

    val placeholderImage: ImageView = ImageView(context).apply { setImageResource(R.drawable.video_play_shape) }

    /**
     * setPageReady and setActive send supports, position and visibility through this handler. It
     * is built with this view.
     */
    private val handler: MraidHandler = MraidHandler(this, 17.toByte())
    internal val container = RelativeLayout(context)

    companion object {
        /** No MRAID flags set. */
        const val NO_FLAGS = 0

        // Requires the page's mraid object to exist and the sizes to have been measured during
        // LOADING. Each evaluateJavascript call runs asynchronously with no result callback, and
        // the calls are issued in the order written.
        @JvmStatic
        fun setPageReady(view: MraidView) {
            // Leaving LOADING here stops onLayout from updating screenSize and position, so the
            // values sent below are the last ones measured.
            view.state = MraidState.DEFAULT
            val handler = view.handler
            view.webView.evaluateJavascript("mraid.logLevel = mraid.LogLevelEnum.ERROR;", null)
            // This view always reports the inline placement type.
            view.webView.evaluateJavascript("mraid.setPlacementType(\"${MraidPlacementType.INLINE.value}\")", null)
            view.supportedFeatures.forEach {
                view.webView.evaluateJavascript("mraid.setSupports(\"${it.value}\", true);", null)
            }
            handler.sendSupports()
            view.webView.evaluateJavascript("mraid.fireReadyEvent()", null)
            // Each pixel dimension is converted separately with ViewUtils.pxToDp using this view's
            // context.
            view.webView.evaluateJavascript("mraid.setScreenSize(${ViewUtils.pxToDp(view.screenSize.width, view.context)}, ${ViewUtils.pxToDp(view.screenSize.height, view.context)})", null)
            handler.sendPosition()
            view.webView.evaluateJavascript(
                    "mraid.setCurrentPosition(${ViewUtils.pxToDp(view.position.left, view.context)}, " +
                            "${ViewUtils.pxToDp(view.position.top, view.context)}, " +
                            "${ViewUtils.pxToDp(view.position.width(), view.context)}, " +
                            "${ViewUtils.pxToDp(view.position.height(), view.context)})", null)
        }
    }

    /**
     * Loading about:blank first clears any previous creative. Setting LOADING lets onLayout start
     * measuring. Empty content returns at this point, leaving the blank page in place and the
     * state at LOADING.
     */
    fun loadContent(content: String, injectOmid: Boolean) {
        webView.loadUrl("about:blank")
        state = MraidState.LOADING
        if (TextUtils.isEmpty(content)) {
            return
        }

        val html = if (injectOmid) {
            var s = content
            s = HtmlInjector.substituteMacros(context, s)

            var omidJsService = ""
            try {
                // The buffer is sized by available() and filled with a single read. If an
                // IOException is thrown, it is logged, the script body stays empty, and an empty
                // script element is still injected.
                context.resources.openRawResource(R.raw.omsdk_v1).use {
                    val buffer = ByteArray(it.available())
                    val length = it.read(buffer)
                    omidJsService = String(buffer, 0, length, StandardCharsets.UTF_8)
                }
            } catch (e: IOException) {
                Log.d("Omid", "Yikes, omid resource not found")
            }

            val omid = "<script type=\"text/javascript\">$omidJsService</script>"
            // Checked after macro substitution, so an empty result stops the load here.
            ArgumentChecks.requireNotEmpty(s, "HTML is null or empty")

            // Collect [start, end] ranges of HTML comments
            val commentRanges = ArrayList<IntArray>()
            val length = s.length
            var i = 0
            // Example: for s = "a<!--x-->b<!--y" (length 15), the first pass finds <!-- at 1 and
            // --> at 6 and records [1,6], and i becomes 9. The second pass finds <!-- at 10 with
            // no closing marker, records [10,15] and ends. A recorded end is the index where -->
            // starts, or the length of s when the comment is unterminated.
            while (i < length) {
                val commentStart = s.indexOf("<!--", i)
                if (commentStart >= 0) {
                    val commentEnd = s.indexOf("-->", commentStart)
                    if (commentEnd >= 0) {
                        commentRanges.add(intArrayOf(commentStart, commentEnd))
                        // Steps past the three characters of "-->" so the next search starts after
                        // this comment.
                        i = commentEnd + 3
                        continue
                    }
                    commentRanges.add(intArrayOf(commentStart, length))
                }
                // Reached when no further comment opens, or after an unterminated one, which ends
                // the loop.
                i = length
            }
            val ranges = commentRanges.toTypedArray()

            // Capacity is the original HTML plus the script, with 16 characters spare.
            val builder = StringBuilder(s.length + omid.length + 16)
            // The || chain stops at the first call that returns true, so each pattern is tried
            // only when all earlier ones returned false. The fallback before-pattern is the last
            // attempt. Every call gets the same builder and comment ranges.
            if (HtmlScriptInjector.injectAfterMatch(s, builder, HtmlScriptInjector.PRIMARY_AFTER_PATTERN, omid, ranges)
                    || HtmlScriptInjector.injectBeforeMatch(s, builder, HtmlScriptInjector.PRIMARY_BEFORE_PATTERN, omid, ranges)
                    || HtmlScriptInjector.injectAfterMatch(s, builder, HtmlScriptInjector.SECONDARY_AFTER_PATTERN, omid, ranges)
                    || HtmlScriptInjector.injectBeforeMatch(s, builder, HtmlScriptInjector.SECONDARY_BEFORE_PATTERN, omid, ranges)
                    || HtmlScriptInjector.injectAfterMatch(s, builder, HtmlScriptInjector.TERTIARY_AFTER_PATTERN, omid, ranges)
                    || HtmlScriptInjector.injectBeforeMatch(s, builder, HtmlScriptInjector.TERTIARY_BEFORE_PATTERN, omid, ranges)
                    || HtmlScriptInjector.injectBeforeMatch(s, builder, HtmlScriptInjector.FALLBACK_BEFORE_PATTERN, omid, ranges)) {
                builder.toString()
            } else {
                // When no pattern matched, the script is placed in front of the whole document.
                omid + s
            }
        } else {
            // Without OMID, only the macros are substituted.
            HtmlInjector.substituteMacros(context, content)
        }

        // A null base URL makes the WebView use about:blank as the document's base.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    override fun setActive(active: Boolean): Boolean {
        if (active) {
            webView.onResume()
            handler.setVisible(true)
        } else {
            webView.onPause()
            handler.setVisible(false)
        }
        // Returns its argument unchanged, whichever branch ran.
        return active
    }

    fun setUserAgentFormatter(formatter: (Any?) -> Any?) {
        // The current user agent string is passed through the formatter. A non-String result
        // throws ClassCastException. Calling this twice formats the already formatted string
        // again.
        webView.settings.userAgentString = formatter.invoke(webView.settings.userAgentString) as String
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (state == MraidState.LOADING) {
            // check screen size
            val displayMetrics = displayMetrics
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            // A new TextBounds is built only when the display size differs from the stored one.
            if (width != screenSize.width || height != screenSize.height) {
                screenSize = TextBounds(4.toByte(), width, height)
            }

            // update position on screen
            val location = IntArray(2)
            getLocationOnScreen(location)
            // Example: if the screen location is (0, 200) and the view is 1080 by 600, position
            // becomes Rect(0, 200, 1080, 800).
            position = Rect(location[0], location[1], this.width + location[0], this.height + location[1])
        }
    }
}
