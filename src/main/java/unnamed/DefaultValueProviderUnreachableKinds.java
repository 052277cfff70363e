/*
 * Kinds of DefaultValueProvider that nothing in the tree builds (14: a download cache, 15: an HTTP client with
 * that cache and two interceptors), whose classes exist nowhere. Left out of the build; the case bodies stand
 * here verbatim, one static method per kind.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

final class DefaultValueProviderUnreachableKinds {
    static Object kind14() {
                AppSessionManager manager = AppSessionManager.instance;
                File file = CacheFiles.resolve(manager.appContext, "download-cache");
                // A new DownloadCache over the download-cache directory of the app context; each
                // call creates another instance on the same directory.
                return new DownloadCache(file, 33554432L);
    }

    static Object kind15() {
                AppSessionManager manager = AppSessionManager.instance;
                // Derives a builder from the sync manager's client, appends two interceptors in
                // this order, and attaches the shared cache from CacheFiles.downloadCache rather
                // than building a new one as the previous code does.
                ClientBuilder builder = manager.getSyncManager().httpClient.newBuilder();
                ArrayList interceptors = builder.interceptors;
                interceptors.add(new InterceptorAction((byte) 9));
                interceptors.add(new InterceptorAction((byte) 4));
                builder.cache = (DownloadCache) CacheFiles.downloadCache.getValue();
                return new HttpClient(builder);
    }
}
