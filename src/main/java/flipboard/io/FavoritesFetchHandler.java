/*
 * Loads favorites with a version check. Kind 1's apply takes the ResultHolder from a cache read.
 * It returns the cached FavoritesWithVersion as is when its version is current; otherwise it
 * returns a server fetch, mapped through FavoritesResponseHandler, peeked by a kind-0 handler and
 * paired with a kind-2 fallback. accept stores fetched favorites and the version in CacheStore and
 * marks the FeedbackResponse target as successful. The default apply returns the cached copy, or
 * an empty list set at the current version.
 */
package flipboard.io;

import flipboard.model.FeedSection;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.EventBus;
import unnamed.AppSessionManager;
import unnamed.ObjectCache;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import unnamed.DeviceUtils;
import java.util.Collections;
import unnamed.FlapService;
import unnamed.FeedbackResponse;
import io.reactivex.rxjava3.core.Observable;
import unnamed.ResultHolder;
import unnamed.RxActions;
import unnamed.SectionUtils;
import unnamed.Sink;
import unnamed.ThrowingConsumer;

public final class FavoritesFetchHandler implements ThrowingConsumer, Sink {
    public final byte kind;

    /**
     * What target holds depends on kind: a FeedbackResponse for the kind-0 handler, and the cached
     * FavoritesWithVersion (possibly null) for kind 2.
     */
    public FavoritesFetchHandler(Object delegate, byte kind) {
        this.kind = kind;
        this.target = delegate;
    }

    public final Object target;

    @Override
    public Object apply(Object value) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1: {
                FavoritesWithVersion originalInstance = (FavoritesWithVersion) ((ResultHolder) value).value;

                Iterable<FeedSection> valueList = originalInstance != null ? (Iterable<FeedSection>) originalInstance.getValue() : null;

                // A fetch is needed when nothing usable is cached or the cache is stale. For
                // example, cached version 3 against current version 4 fetches, while 4 against 4
                // returns the cached copy.
                boolean needsFetch = valueList == null || originalInstance.getVersion() < SectionUtils.currentVersion();

                Observable flow;

                if (needsFetch) {
                    FlapService service = DeviceUtils.api(AppSessionManager.instance);

                    int version = SectionUtils.currentVersion();
                    Calendar calendar = Calendar.getInstance();
                    long timeMillis = calendar.getTimeInMillis();
                    TimeZone timeZone = calendar.getTimeZone();
                    // Shifts the current time by the zone's offset and converts to seconds. In a
                    // zone two hours ahead of UTC, 7,200,000 ms is added before dividing by 1000.
                    long offset = timeZone.getOffset(timeMillis) + timeMillis;
                    long divided = offset / 1000L;

                    Observable favoritesFlow = service.fetchFavorites(version, divided)
                            .map(FavoritesResponseHandler.TO_FAVORITES_WITH_VERSION);

                    // The kind-0 handler's accept caches each fetched result and flags this
                    // target's success.
                    FavoritesFetchHandler handler = new FavoritesFetchHandler((FeedbackResponse) target, (byte) 0);

                    Consumer<Throwable> onError = RxActions.ON_ERROR;
                    Action onComplete = RxActions.emptyAction;
                    Action extra = RxActions.emptyAction;

                    Observable peeked = favoritesFlow.doOnNext(handler).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(extra);

                    // The kind-2 handler's apply yields the cached copy, or an empty one if
                    // nothing was cached.
                    FavoritesFetchHandler fallback = new FavoritesFetchHandler(originalInstance, (byte) 2);

                    flow = peeked.onErrorReturn(fallback);
                } else {
                    flow = Observable.just(originalInstance);
                }

                return flow;
            }
            // Reached for kinds 0, 2 and others. Only kind 2 passes a FavoritesWithVersion or null
            // as target; any other target type makes the cast throw.
            default: {
                FavoritesWithVersion cachedResult = (FavoritesWithVersion) target;
                if (cachedResult == null) {
                    // Both lists are empty and the version is set to current, so callers still get
                    // a non-null result.
                    cachedResult = new FavoritesWithVersion(Collections.emptyList(), Collections.emptyList(), SectionUtils.currentVersion());
                }
                return cachedResult;
            }
        }
    }

    /**
     * Ignores kind and always casts target to FeedbackResponse. Only the kind-0 handler, whose
     * target is one, is used this way.
     */
    @Override
    public void accept(Object value) {
        FavoritesWithVersion originalInstance = (FavoritesWithVersion) value;
        // A result with no favorites list changes neither the cache nor the success flag.
        if (originalInstance.getValue() != null) {
            ObjectCache.getInstance()
                    .put(originalInstance, "favorites");
            int version = originalInstance.getVersion();
            EventBus adSubject = SectionUtils.adSubject;
            ObjectCache.getInstance().put(version, "version");
            ((FeedbackResponse) target).success = true;
        }
    }
}
