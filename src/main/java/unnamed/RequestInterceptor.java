/*
 * Request interceptors of the session's network client (ValueFactory kind 0). Kind 9: while the
 * device is offline a request is answered from the HTTP cache only. Kind 7: every request carries
 * the app's user agent.
 */
package unnamed;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestInterceptor implements Interceptor {
    public final byte kind;

    public RequestInterceptor(byte kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        AppSessionManager manager = AppSessionManager.instance;
        if (this.kind == 9) {
            if (!manager.getSyncManager().isConnected()) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
        } else {
            request = request.newBuilder().header("User-Agent", (String) manager.userLazy.getValue()).build();
        }
        return chain.proceed(request);
    }
}
