/*
 * The user's favorite sections as the server last sent them: loaded from the object cache, fetched
 * again when the cached version is older than the current one, and announced on adSubject.
 */
package unnamed;

import flipboard.io.CachedFavoritesLoader;
import flipboard.io.FavoritesFetchHandler;
import flipboard.io.FavoritesResponseHandler;
import flipboard.model.FeedSection;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SectionUtils {
    /** Carries each favorites result (favorites and opt-outs) to whoever listens. */
    public static final EventBus adSubject = new EventBus();
    /** How many favorites the server last reported. */
    public static int sectionCount;

    private SectionUtils() {
    }

    public static Section toSection(FeedSection feedSection) {
        return new Section(false, feedSection.remoteid, feedSection.feedType, feedSection.title, feedSection.service,
                feedSection.image != null ? feedSection.image.getLargestAvailableUrl() : null);
    }

    /** The favorites version the server last reported, 0 before any. */
    public static int currentVersion() {
        Integer version = ObjectCache.getInstance().get(Integer.class, "version");
        return version != null ? version : 0;
    }

    /** The cached favorites, fetched again when stale, as favorite and opt-out section lists. */
    public static Observable<Object> favoritesObservable() {
        return Observable.fromCallable(new CachedFavoritesLoader())
                .subscribeOn(Schedulers.io())
                .flatMap(new FavoritesFetchHandler(new FeedbackResponse(), (byte) 1))
                .map(FavoritesResponseHandler.TO_SECTIONS);
    }
}
