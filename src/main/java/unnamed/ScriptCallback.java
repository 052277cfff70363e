/*
 * Result of a script evaluated in a web view; kind 2 is the script injected once into the detail
 * screen's finished page (DetailWebViewClient), whose result is only logged.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class ScriptCallback implements ValueCallback<String> {
    public final byte kind;
    public final Object owner;

    public ScriptCallback(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String value) {
        if (this.kind == 2) {
            ArticleWebViewClient.LOG.debug("injected script returned %s in %s", value, ((UriOptions) this.owner).currentUrl);
        }
    }
}
