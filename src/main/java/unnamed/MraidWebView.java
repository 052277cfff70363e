/* The WebView an MraidView shows its creative in. */
package unnamed;

import android.content.Context;
import android.webkit.WebView;
import flipboard.mraid.MraidView;

public final class MraidWebView extends WebView {
    public final MraidView mraidView;

    public MraidWebView(MraidView mraidView, Context context) {
        super(context);
        this.mraidView = mraidView;
    }
}
