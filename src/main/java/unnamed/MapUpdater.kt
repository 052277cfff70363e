/*
 * Maps each item of a refresh response to the item already loaded under the same id, when the request sent one
 * along (the server answers with an abbreviated copy of it), and leaves new items as they are.
 */
package unnamed

import flipboard.model.FeedItem
import flipboard.model.ItemFromServer
import io.reactivex.rxjava3.functions.Function

class MapUpdater(
    val initialItems: Map<String, ItemFromServer>,
    val updateId: Long
) : Function<FeedItem, FeedItem> {
    override fun apply(item: FeedItem): FeedItem {
        return (item.id?.let { initialItems[it] } as? FeedItem) ?: item
    }
}
