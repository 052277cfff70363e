/*
 * Interceptor of the coroutine API client (FlapServiceComponent.provideFlapApi): tells the server
 * which device and app version sends each request, by the udid and ver query parameters that the
 * sync client's URLs carry too (AppSessionManager.appendQueryParams).
 */
package unnamed;

import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public final DeviceEnvironment tokenStore;
    public final CallbackHolder userStore;

    public AuthInterceptor(DeviceEnvironment tokenStore, SettingsStore networkState, DeviceProfile sessionStore, CallbackHolder userStore, DeviceConfig deviceInfo) {
        this.tokenStore = tokenStore;
        this.userStore = userStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        HttpUrl.Builder urlBuilder = url.newBuilder();
        String udid = userStore.getDeviceId();
        if (udid != null && url.queryParameter("udid") == null) {
            urlBuilder.addQueryParameter("udid", udid);
        }
        try {
            String version = tokenStore.context.getPackageManager().getPackageInfo(tokenStore.context.getPackageName(), 0).versionName;
            if (version != null) {
                urlBuilder.addQueryParameter("ver", version);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return chain.proceed(chain.request().newBuilder().url(urlBuilder.build()).build());
    }
}
