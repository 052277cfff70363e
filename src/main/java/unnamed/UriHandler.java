/*
 * Handles a Uri with options and an external-launch flag, and can be reset.
 */
package unnamed;

import android.net.Uri;

public interface UriHandler {
    void reset();
    public boolean handleUri(Uri uri, UriOptions uriOptions, boolean launchedExternally);
}
