/*
 * Inserts similar articles into a section's pages: after an item with similar items is opened,
 * the bound page creator gets that item once a short delay has passed, unless the section shows
 * again first (the presenter then disposes pendingRequest).
 */
package unnamed;

import flipboard.model.FeedItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public final class SimilarArticleManager {
    public final FlipLogger log = FlipLogger.forName("similar articles");
    public final Section section;
    public final Function1 createPage;
    public Disposable pendingRequest;

    public SimilarArticleManager(Section section, Function1 createPage) {
        this.section = section;
        this.createPage = createPage;
    }

    public void onItemClicked(FeedItem item) {
        List<FeedItem> similarItems = item.getSimilarItems();
        if (similarItems == null || similarItems.isEmpty()) {
            return;
        }
        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
        log.info("Inserting similar articles for %s", item.getId());
        pendingRequest = Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> createPage.invoke(item));
    }
}
