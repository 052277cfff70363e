package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Interceptor of the app's HTTP client; kind 1 sends the app's user agent (AppSessionManager.userLazy) on every request. */
public final class JsonProvider implements Interceptor {
    public final AppSessionManager manager;
    public final byte kind;

    public JsonProvider(AppSessionManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", (String) manager.userLazy.getValue()).build());
    }
}
