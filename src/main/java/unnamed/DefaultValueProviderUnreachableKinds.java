/*
 * Kind 15 of DefaultValueProvider, which nothing in the tree builds: an HTTP client with the download cache and two
 * interceptors, InterceptorAction kinds 9 and 4, that exist nowhere and whose work nothing tells. Left out of the
 * build; the case body stands here verbatim.
 */
package unnamed;

import java.util.ArrayList;

final class DefaultValueProviderUnreachableKinds {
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
