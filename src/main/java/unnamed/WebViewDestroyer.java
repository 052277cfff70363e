/*
 * A Runnable that destroys a WebView taken from a PendingWebView or a ClosingWebView. type records
 * which constructor was used, and both branches of run call destroy.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewDestroyer implements Runnable {
	public final WebView webView;
	public final byte type;

	public WebViewDestroyer(PendingWebView ptk) {
		type = 0;
		this.webView = ptk.webView;
	}

	public final void run() {
		switch (type) {
			case 0: {
				webView.destroy();
				break;
			}

			default: {
				webView.destroy();

				break;
			}
		}
	}

	public WebViewDestroyer(ClosingWebView vdk) {
		this.type = (byte) 1;
		this.webView = vdk.webView;
	}
}
