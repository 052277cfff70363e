/*
 * Cookie jar of the app's HTTP client: keeps the cookies the servers set (newest per name, domain
 * and path, expired ones dropped) so that requests and the service login web view share one session.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class PersistentCookies implements CookieJar {
    private final List<Cookie> store = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            store.removeIf(c -> c.name().equals(cookie.name()) && c.domain().equals(cookie.domain()) && c.path().equals(cookie.path()));
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                store.add(cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : getCookies()) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    /** The cookies still valid now. */
    public synchronized List<Cookie> getCookies() {
        long now = System.currentTimeMillis();
        store.removeIf(c -> c.expiresAt() <= now);
        return new ArrayList<>(store);
    }
}
