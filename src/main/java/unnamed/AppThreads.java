/*
 * The app-level holder the component builds once (ServiceFactory kind 0, index 1) and hands to
 * AppSessionManager; value is the extra request interceptor the component provides from it, one
 * that passes each request on unchanged.
 */
package unnamed;

public final class AppThreads {
    public Object value = (okhttp3.Interceptor) chain -> chain.proceed(chain.request());
}
