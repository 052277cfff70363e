/*
 * Asks Flint, the app's ad server, for a detail-banner bid for the item's section (kind 0). Blocks,
 * so it runs off the main thread; any failure gives no ad.
 */
package unnamed

import flipboard.model.Ad
import flipboard.model.FeedItem

class FlintAdTask(val adConfig: AdConfig?, val targetItem: FeedItem?, val continuation: Any?, val kind: Byte) {
    fun query(): Ad? = runCatching {
        val api = ValueSupplier(7.toByte()).invoke() as FeedApiService
        api.fetchFeedQuery(targetItem?.getSectionID(), 0, null, null, null, null, null, null, null, null, false, null, null, false,
            null, null, null, "banner", null, null, targetItem?.sourceURL, null, null, null).blockingFirst().ads.firstOrNull()
    }.getOrNull()
}
