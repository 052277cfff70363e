/*
 * Client of the throwaway WebView that FlipboardWebChromeClient hands to a page opening a new window:
 * the first URL the popup asks for is opened through openPopupUrl against the original web view.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PopupWebViewClient extends WebViewClient {
    public final FlipboardWebChromeClient chromeClient;
    public final WebView originalWebView;
    public final byte kind;

    public PopupWebViewClient(FlipboardWebChromeClient chromeClient, WebView originalWebView, byte kind) {
        this.chromeClient = chromeClient;
        this.originalWebView = originalWebView;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        FlipboardWebChromeClient.openPopupUrl(request.getUrl().toString(), originalWebView.getContext(), originalWebView);
        return true;
    }
}
