/*
 * Reads the ad server's replies (ValueSupplier 5; the client of ValueSupplier 8 holds it): a reply
 * that is not a success is reported in the ad log with its status and message.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AdResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            AdApiFactory.log.warning("ad server %s answered %d %s", chain.request().url(), response.code(), response.message());
        }
        return response;
    }
}
