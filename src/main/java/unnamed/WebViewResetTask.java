/*
 * Watches page load progress, and when progress grows only a little between checks it clears the
 * web view cache and reloads the page once. Kind 0 performs the check and may post the reset task
 * again; any other kind removes the posted task.
 */
package unnamed;

import android.os.Bundle;

import flipboard.gui.FLWebView;

public final class WebViewResetTask implements Runnable {
    public final byte kind;
    public final UriOptions host;

    public WebViewResetTask(UriOptions host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        // kind 0 checks whether the web view should be reset, any other kind cancels the check
        byte kind = this.kind;
        UriOptions host = this.host;
        switch (kind) {
            case 0:
                FLWebView webView = host.webView;
                int i = host.progress - host.lastProgress;
                // Nothing happens and no recheck is posted when the reset already ran, is
                // disabled, or progress did not grow.
                if (!host.resetDone && host.resetEnabled && i > 0) {
                    // Example: if the limit were 10, progress 45 after 40 gives 5 and triggers the
                    // reset, while 60 after 40 gives 20, records 60 and posts another check after
                    // the configured timeout.
                    if (i <= AdConfig.get().getWebViewClearCacheProgressLimit()) {
                        webView.clearCache(true);
                        // about:blank is loaded before the url, so the page loads again after the
                        // cache clear; resetDone then blocks any second reset.
                        webView.loadUrl("about:blank");
                        webView.loadUrl(host.url);
                        host.resetDone = true;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", host.url);
                        AppSessionManager instance = AppSessionManager.instance;
                        instance.getClass();
                        instance.getFirebaseAnalytics().logEvent("web_detail_view_reset", bundle);
                        return;
                    }
                    host.lastProgress = host.progress;
                    host.handler.postDelayed(host.resetTask, AdConfig.get().getWebViewClearCacheTimeout());
                    return;
                }
                return;
            default:
                if (host.resetEnabled) {
                    host.handler.removeCallbacks(host.resetTask);
                    return;
                }
                return;
        }
    }
}
