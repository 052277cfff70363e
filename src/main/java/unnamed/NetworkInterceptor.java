/*
 * The issue tracker client's extra interceptor (ProviderFactory3 kind 16): a reply of the tracker that is not a
 * success is written to the network log with its status and the tracker's error text, since the report screen
 * itself only says that the upload failed.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class NetworkInterceptor implements Interceptor {
    public static final FlipLogger log = FlipLogger.forName("network");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            log.warning("tracker %s %s answered %d %s", chain.request().method(), chain.request().url(), response.code(), response.peekBody(1000).string());
        }
        return response;
    }
}
