/*
 * Builds the clients of the app's ad server (Flint). Its base URL is the setting
 * pref_key_flint_base_url_override, else https://ads.example/. The common interceptor tells the
 * server the device and app version (udid, ver) as the Flap clients do; the logging one logs each
 * call.
 */
package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AdApiFactory {
    public static final String DEFAULT_BASE_URL = "https://ads.example/";
    public static final FlipLogger log = FlipLogger.forName("flint");
    public static final LazyValue requestInterceptorLazy = new LazyValue(new ValueSupplier((byte) 6));
    public static final LazyValue responseInterceptorLazy = new LazyValue(new ValueSupplier((byte) 5));

    public static final Interceptor commonInterceptor = chain -> {
        HttpUrl.Builder url = chain.request().url().newBuilder();
        AppSessionManager manager = AppSessionManager.instance;
        if (manager.deviceId != null) {
            url.setQueryParameter("udid", manager.deviceId);
        }
        url.setQueryParameter("ver", (String) manager.requestBuilder.appVersion.getValue());
        return chain.proceed(chain.request().newBuilder().url(url.build()).build());
    };

    public static final Interceptor loggingInterceptor = chain -> {
        Response response = chain.proceed(chain.request());
        log.debug("%s %s -> %d", chain.request().method(), chain.request().url(), response.code());
        return response;
    };

    public static Retrofit.Builder createClient(ClientConfig config, String baseUrl) {
        String url = baseUrl != null ? baseUrl : AppPreferences.get().getString("pref_key_flint_base_url_override", DEFAULT_BASE_URL);
        return new Retrofit.Builder().client(config.builder.build()).baseUrl(url.endsWith("/") ? url : url + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());
    }
}
