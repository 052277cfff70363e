/*
 * Maps each search text of a topic customizer to a stream of topic and magazine results. The
 * stream is fetched on the I/O scheduler, delivered on the main thread and handed to
 * TopicalBoardConsumer. Blank text puts the picker list back into section mode and emits nothing.
 * A failed request also ends as an empty stream.
 */
package unnamed

import flipboard.model.SearchResultCategory
import flipboard.model.SearchResultItem
import flipboard.model.TopicInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Turns a topic customizer's search text into its results: the topics and magazines the server
 * finds, shown in the picker. Blank text brings the picker's own sections back.
 */
class SearchQueryMapper(val customizer: BoardTopicCustomizer) : Function<CharSequence, Observable<List<TopicInfo>>> {
    override fun apply(query: CharSequence): Observable<List<TopicInfo>> {
        if (query.isBlank()) {
            // The ?. skips the reset when the picker has no list; update gets the list's own
            // current expandState.
            customizer.topicPicker.topicPickerList?.apply {
                mode = ListMode.SECTIONS
                update(expandState)
            }
            return Observable.empty()
        }
        // The categories are flattened into one list, and only topic or magazine items are kept.
        // Example: categories of 3 and 2 items, one of them a story, give 4 results.
        return DeviceUtils.api(AppSessionManager.instance).search(query.toString(), null)
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.searchResultItems.orEmpty().filterIsInstance<SearchResultCategory>()
                    .flatMap { it.searchResultItems }
                    .filter { it.feedType == SearchResultItem.FEED_TYPE_TOPIC || it.feedType == SearchResultItem.FEED_TYPE_MAGAZINE }
                    .map { item ->
                        TopicInfo().apply {
                            // Each kept item is copied into a new TopicInfo, with only these four
                            // fields set.
                            remoteid = item.remoteid
                            title = item.title
                            feedType = item.feedType
                            author = item.magazineAuthor
                        }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(TopicalBoardConsumer(customizer, 0))
            .onErrorResumeNext { Observable.empty() }
    }
}
