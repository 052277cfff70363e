/* Repeats an FLWebView.loadDataWithBaseURL call on the main thread with the same arguments. */
package unnamed;

import flipboard.gui.FLWebView;

public final class LoadDataRunnable implements Runnable {
    public final FLWebView webView;
    public final String baseUrl;
    public final String data;
    public final String mimeType;
    public final String encoding;
    public final String historyUrl;

    /**
     * Every argument is stored as given and nothing is checked, so a null webView only fails when
     * run executes.
     */
    public LoadDataRunnable(FLWebView webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.webView = webView;
        this.baseUrl = baseUrl;
        this.data = data;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.historyUrl = historyUrl;
    }

    @Override
    public void run() {
        // Fields go in loadDataWithBaseURL's order: base URL, data, MIME type, encoding, history
        // URL.
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
