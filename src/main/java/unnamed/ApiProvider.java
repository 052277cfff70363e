/*
 * The app's HTTP cookie store (AppSessionManager.cookieLazy, ValueSupplier 18): keeps the cookies
 * servers set, per host, for the running process.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class ApiProvider implements CookieJar {
    /**
     * Cookies are keyed by host, so one host's cookies are never sent to another. The map is read
     * and written only inside the synchronized methods.
     */
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        List<Cookie> kept = new ArrayList<>();
        List<Cookie> stored = cookies.get(url.host());
        // Stored cookies that share a name with any received cookie are dropped, and the received
        // ones are appended. For example, stored [a, b] plus received [b2, c], where b2 is named
        // b, leaves [a, b2, c].
        for (Cookie cookie : stored != null ? stored : new ArrayList<Cookie>()) {
            boolean replaced = false;
            for (Cookie fresh : received) {
                replaced |= fresh.name().equals(cookie.name());
            }
            if (!replaced) {
                kept.add(cookie);
            }
        }
        kept.addAll(received);
        cookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> live = new ArrayList<>();
        List<Cookie> stored = cookies.get(url.host());
        if (stored != null) {
            for (Cookie cookie : stored) {
                // Expired or non-matching cookies are left out of this request but stay stored.
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    live.add(cookie);
                }
            }
        }
        return live;
    }
}
