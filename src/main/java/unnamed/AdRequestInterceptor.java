/*
 * Adds the debug ad and order overrides (settings ad_override, order_override; ValueSupplier 13/14)
 * to each ad-server request while they are set.
 */
package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class AdRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl.Builder url = chain.request().url().newBuilder();
        for (String key : new String[]{"ad_override", "order_override"}) {
            String value = AppPreferences.get().getString(key, null);
            if (value != null && !value.isEmpty()) {
                url.setQueryParameter(key, value);
            }
        }
        return chain.proceed(chain.request().newBuilder().url(url.build()).build());
    }
}
