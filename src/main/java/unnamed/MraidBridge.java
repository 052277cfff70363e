/*
 * The object an MraidView exposes to its page as FlipboardMRAIDBridge. The page's mraid calls
 * arrive on a WebView thread and are handed to the view's callbacks on the main thread.
 */
package unnamed;

import android.webkit.JavascriptInterface;
import flipboard.mraid.MraidView;

public final class MraidBridge {
    public final MraidView view;

    public MraidBridge(MraidView view) {
        this.view = view;
    }

    @JavascriptInterface
    public void open(final String url) {
        view.post(() -> MraidWebViewClient.openUrl(view, url));
    }

    @JavascriptInterface
    public void playVideo(final String url) {
        view.post(() -> view.getMraidNativeFeaturePlayVideo().invoke(url));
    }

    @JavascriptInterface
    public void expand() {
        view.post(() -> {
            view.setState(MraidState.EXPANDED);
            view.getMraidViewExpanded().invoke();
        });
    }

    @JavascriptInterface
    public void close() {
        view.post(() -> {
            view.setState(MraidState.DEFAULT);
            view.getMraidViewClosed().invoke();
        });
    }
}
