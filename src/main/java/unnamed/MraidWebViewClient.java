/*
 * WebViewClient of an MraidView (kind 3): once the creative (not the about:blank reset) has
 * loaded while LOADING, tells the page it is ready and runs the view's loaded callback; links the
 * creative navigates to go to the view's tel, sms or browser handler instead of the WebView.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import flipboard.mraid.MraidView;

public final class MraidWebViewClient extends WebViewClient {
    public final MraidView view;
    public final byte kind;

    public MraidWebViewClient(MraidView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (!"about:blank".equals(url) && view.getState() == MraidState.LOADING) {
            view.setLoaded(true);
            MraidView.setPageReady(view);
            view.getMraidViewLoaded().invoke();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        openUrl(view, request.getUrl().toString());
        return true;
    }

    static void openUrl(MraidView view, String url) {
        if (url.startsWith("tel:")) {
            view.getMraidNativeFeatureCallTel().invoke(url);
        } else if (url.startsWith("sms:")) {
            view.getMraidNativeFeatureSendSms().invoke(url);
        } else {
            view.getMraidNativeFeatureOpenBrowser().invoke(url);
        }
    }
}
