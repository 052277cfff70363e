/*
 * The app-level holder the component builds once (ServiceFactory kind 0, index 1) and hands to
 * AppSessionManager; value is the extra request interceptor the component provides from it: it
 * records each request's URL in requests (the session's RequestLogger, newest 200 kept) and passes
 * the request on unchanged.
 */
package unnamed;

import java.util.List;

import flipboard.model.RequestLogEntry;

public final class AppThreads {
    public final RequestLogger requests = new RequestLogger();
    public Object value = (okhttp3.Interceptor) chain -> {
        RequestLogEntry entry = new RequestLogEntry();
        entry.url = chain.request().url().toString();
        List<Object> entries = requests.getEntries();
        entries.add(entry);
        if (entries.size() > 200) {
            entries.remove(0);
        }
        return chain.proceed(chain.request());
    };
}
