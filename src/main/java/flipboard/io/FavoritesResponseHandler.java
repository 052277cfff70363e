/*
 * One class acts as four handlers, picked by the kind byte that each shared constant fixes. apply
 * either turns a FavoritesResponse into a FavoritesWithVersion (kind 0) or turns a
 * FavoritesWithVersion into a ResultHolder2 of favorite and opt-out section lists (any other
 * kind). accept writes server favorites to CacheStore under the "favorites" and "version" keys.
 * For kind 2 it instead reacts to an add-favorites response and ends in an exception when the add
 * failed. apply also writes the shared SectionUtils.sectionCount.
 */
package flipboard.io;

import flipboard.model.FeedSection;
import flipboard.model.flapresponse.AddFavoritesResponse;
import flipboard.model.flapresponse.FavoritesResponse;
import flipboard.model.flapresponse.OptOutsResults;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventBus;
import unnamed.ObjectCache;
import unnamed.CollectionSizeKt;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import unnamed.DeviceUtils;
import java.util.Collections;
import unnamed.FavoritesConsumer;
import unnamed.LimitReachedException;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Pair;
import unnamed.RxActions;
import unnamed.Section;
import unnamed.SectionUtils;
import unnamed.Sink;
import unnamed.ThrowingConsumer;

public final class FavoritesResponseHandler implements Sink, ThrowingConsumer {
    /**
     * Only 0 and 2 select their own branch in apply and accept. Every other value falls to the
     * default branches.
     */
    public final byte kind;

    public FavoritesResponseHandler(byte kind) {
        this.kind = kind;
    }

    public static final FavoritesResponseHandler TO_FAVORITES_WITH_VERSION;
    public static final FavoritesResponseHandler TO_SECTIONS;
    public static final FavoritesResponseHandler ADD_FAVORITES;
    public static final FavoritesResponseHandler FAVORITES_CHECK;

    @Override
    public Object apply(Object input) {
        byte kind = this.kind;
        switch (kind) {
            // Only the opt-out group is null-checked here. A null results list or opt-out section
            // list is passed on as null.
            case 0: {
                FavoritesResponse response = (FavoritesResponse) input;

                OptOutsResults optOut;
                return new FavoritesWithVersion(response.getResults(),
                        (optOut = response.getOptOut()) != null ? optOut.getFeedSections() : null,
                        response.getVersion());
            }
            // Reached for kinds 1, 2 and 3. The input must already be a FavoritesWithVersion, for
            // example one produced by kind 0.
            default: {
                FavoritesWithVersion version = (FavoritesWithVersion) input;

                Iterable<FeedSection> value = version.getValue();

                List<Section> favorites = null;
                if (value != null) {
                    // collectionSizeOrDefault presizes the list from the iterable's size when it
                    // has one, else from 10.
                    ArrayList<Section> mapped = new ArrayList<Section>(CollectionSizeKt.collectionSizeOrDefault(value, 10));
                    favorites = mapped;
                    for (FeedSection feedSection : value) {
                        mapped.add(SectionUtils.toSection(feedSection));
                    }
                }
                // Null source lists become EmptyList, so the result never holds null lists.
                if (favorites == null) {
                    favorites = Collections.emptyList();
                }

                Iterable<FeedSection> optOutValue = version.getOptOut();

                List<Section> optOutSections = null;
                if (optOutValue != null) {
                    ArrayList<Section> mappedOptOut = new ArrayList<Section>(CollectionSizeKt.collectionSizeOrDefault(optOutValue, 10));
                    optOutSections = mappedOptOut;
                    for (FeedSection feedSection : optOutValue) {
                        mappedOptOut.add(SectionUtils.toSection(feedSection));
                    }
                }
                if (optOutSections == null) {
                    optOutSections = Collections.emptyList();
                }

                EventBus adSubject = SectionUtils.adSubject;
                // Only favorites are counted, not opt-outs. For example, 5 favorites and 2
                // opt-outs set the count to 5.
                SectionUtils.sectionCount = favorites.size();
                for (Section section : favorites) {
                    // Throws NullPointerException if toSection returned null for any favorite.
                    section.getClass();
                }

                return new Pair(favorites, optOutSections);
            }
        }
    }

    @Override
    public void accept(Object value) {
        byte kind = this.kind;
        switch (kind) {
            // Handles kinds 0, 1 and 3, all of which treat the value as a plain FavoritesResponse.
            default: {
                FavoritesResponse response = (FavoritesResponse) value;
                // A response without results leaves the cache and version untouched and starts no
                // favorites flow.
                if (response.getResults() != null) {
                    OptOutsResults optOut;
                    ObjectCache.getInstance()
                            .put(new FavoritesWithVersion(response.getResults(),
                                    (optOut = response.getOptOut()) != null ? optOut.getFeedSections() : null,
                                    response.getVersion()), "favorites");
                    int version = response.getVersion();
                    EventBus adSubject = SectionUtils.adSubject;
                    // The version is stored under its own key as well as inside the cached object.
                    ObjectCache.getInstance().put(version, "version");

                    Observable<Object> flow = SectionUtils.favoritesObservable();

                    FavoritesConsumer onNext = FavoritesConsumer.INSTANCE;
                    Consumer<Throwable> onError = RxActions.ON_ERROR;
                    Action onComplete = RxActions.emptyAction;
                    Action onComplete2 = RxActions.emptyAction;

                    // Subscribes to the favorites flow with FavoritesConsumer for items and the
                    // shared RxActions handlers. The returned value is handed to
                    // DeviceUtils.retain.
                    DeviceUtils.track(flow.doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onComplete2));
                }
                return;
            }
            case 2: {
                AddFavoritesResponse response = (AddFavoritesResponse) value;
                // A successful add needs nothing more here.
                if (response.getSuccess()) {
                    return;
                }
                // On failure, any favorites the server sent back still replace the cache before
                // the exception is thrown.
                FavoritesResponse favorites = response.getFavorites();
                if (favorites != null) {
                    OptOutsResults optOut;
                    ObjectCache.getInstance()
                            .put(new FavoritesWithVersion(favorites.getResults(),
                                    (optOut = favorites.getOptOut()) != null ? optOut.getFeedSections() : null,
                                    favorites.getVersion()), "favorites");
                    int version = favorites.getVersion();
                    EventBus adSubject = SectionUtils.adSubject;
                    ObjectCache.getInstance().put(version, "version");
                }
                // Every failed add throws. It throws LimitReachedException when the server reports
                // the maximum was reached, and IllegalStateException otherwise.
                if (response.getMaxReached()) {
                    throw new LimitReachedException("Add favorites failed. Home Carousel limit reached!");
                }
                throw new IllegalStateException("Add favorites failed.");
            }
        }
    }

    static {
        // The byte values given here are the ones the switch statements test.
        TO_FAVORITES_WITH_VERSION = new FavoritesResponseHandler((byte) 0);
        TO_SECTIONS = new FavoritesResponseHandler((byte) 1);
        ADD_FAVORITES = new FavoritesResponseHandler((byte) 2);
        FAVORITES_CHECK = new FavoritesResponseHandler((byte) 3);
    }
}
