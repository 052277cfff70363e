/*
 * Reads the cached favorites entry from CacheStore and wraps it in a ResultHolder. The holder's
 * value is null when nothing is cached, or when reading the entry or walking its sections throws;
 * the stack trace is printed and no exception reaches the caller.
 */
package flipboard.io;

import flipboard.model.FeedSection;

import java.util.concurrent.Callable;

import unnamed.ObjectCache;
import unnamed.ResultHolder;

public final class CachedFavoritesLoader implements Callable<ResultHolder> {
    @Override
    public final ResultHolder call() {
        try {
            FavoritesWithVersion originalInstance = (FavoritesWithVersion) ObjectCache.getInstance()
                    .get(FavoritesWithVersion.class, "favorites");
            if (originalInstance != null) {
                Iterable<FeedSection> value = originalInstance.getValue();
                if (value != null) {
                    // a null entry throws here and is treated as a failed load
                    for (FeedSection feedSection : value) {
                        feedSection.getClass();
                    }
                }
            }
            // A cache miss also lands here, so callers must handle a holder whose value is null.
            return new ResultHolder(originalInstance);
        } catch (Exception exception) {
            exception.printStackTrace();
            return new ResultHolder(null);
        }
    }
}
