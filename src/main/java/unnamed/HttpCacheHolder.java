/*
 * The HTTP cache that the session's network client shares (ValueFactory kind 0): 10 MiB in the
 * app's cache directory, made on first use.
 */
package unnamed;

import java.io.File;

public final class HttpCacheHolder {
    public static final LazyValue cache = new LazyValue(() -> new okhttp3.Cache(new File(AppSessionManager.instance.appContext.getCacheDir(), "http-cache"), 10485760L));

    private HttpCacheHolder() {
    }
}
