/*
 * Fetches cookies for one domain. For any kind but 0, it sends a request through the app session's
 * shared HTTP client. It then returns the distinct name-value parts of the Set-Cookie headers that
 * carry a fixed domain attribute. Kind 0 does nothing and returns null.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;

public final class CookieFetchCallable implements Callable {
    public final byte kind;

    public CookieFetchCallable(byte b) {
        this.kind = b;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                return null;
            default:
                okhttp3.Request.Builder manager = new okhttp3.Request.Builder();
                manager.url("https://c.ms.example/c");
                okhttp3.Request request = manager.build();
                // LinkedHashSet drops repeated cookies while keeping the order in which the
                // headers arrived.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                AppSessionManager.instance.getClass();
                okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) AppSessionManager.instance.getApiClient().httpClient.getValue();
                client.getClass();
                okhttp3.Response response = client.newCall(request).execute();
                try {
                    Iterator it = ((List) response.headers("Set-Cookie")).iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        if (kotlin.text.StringsKt.contains(str, "Domain=ms.example", false)) {
                            // Keeps only the text before the first semicolon; for example, 'id=7;
                            // Path=/' gives 'id=7'.
                            linkedHashSet.add(kotlin.text.StringsKt.split(str, new char[]{';'}, false, 0).get(0));
                        }
                    }
                } catch (Throwable th) {
                    // On failure, the response is closed through closeFinally with the error, and
                    // the error is rethrown; on success it is closed below instead.
                    try {
                        throw th;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(response, th);
                    }
                }
                response.close();
                return kotlin.collections.CollectionsKt.toList(linkedHashSet);
        }
    }
}
