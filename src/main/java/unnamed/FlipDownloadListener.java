/*
 * Download listener of FLWebView: a link the web view cannot show (a file to download) is handed
 * to an app that can open it; when none can, a toast says so.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import flipboard.app.R;
import flipboard.gui.FLWebView;

public final class FlipDownloadListener implements DownloadListener {
    public final FLWebView webView;

    public FlipDownloadListener(FLWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (ViewUtils.isIntentResolvable(webView.getContext(), intent)) {
            webView.getContext().startActivity(intent);
        } else {
            ToastUtils.showToast(R.string.activity_to_resolve_intent_not_found, webView.getContext());
        }
    }
}
