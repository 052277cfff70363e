/*
 * Handles a Uri with options and an external-launch flag, and can be reset. openUri hands a link
 * that a Compose screen opens to the app's link handler; a blank link opens nothing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import flipboard.service.FlipboardUrlHandler;

public interface UriHandler {
    void reset();
    public boolean handleUri(Uri uri, UriOptions uriOptions, boolean launchedExternally);

    static void openUri(Context context, String uri) {
        if (!uri.trim().isEmpty()) {
            FlipboardUrlHandler.handleUrl(context, Uri.parse(uri), null, null, null, true, false);
        }
    }
}
