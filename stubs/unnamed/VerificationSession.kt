/*
 * Stand-in for the IAB Open Measurement SDK's HTML (web view) ad session, beside AdVerificationSession:
 * the creative's own page carries the vendors' scripts, so the session holds no script list.
 */
package unnamed

import android.webkit.WebView

class VerificationSession(webView: WebView) {
    private val session = AdVerificationSession(webView, webView.context, emptyList())

    fun start() = session.start()

    fun onShown() = session.start()

    fun onImpression() = session.onImpression()

    fun finish() = session.finish()
}
