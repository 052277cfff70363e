/*
 * Header bidding for a detail banner: asks Amazon and Flint for bids at the same time and adds the
 * targeting keys of both answers to the ad request's params.
 */
package unnamed

import com.google.android.gms.ads.AdSize
import flipboard.model.FeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class HeaderBiddingTask(
    val params: LinkedHashMap<String, Any>,
    val config: BannerAdRequest,
    val targetItem: FeedItem?,
    val helper: AdQueryHelper,
    val sizes: Array<AdSize>,
    val continuation: Any?,
) {
    suspend fun query(): Map<String, Any> = coroutineScope {
        // The Amazon bid only where the build's TAM flag is on and the item passes the TAM brand-safety tags.
        @Suppress("UNCHECKED_CAST")
        val amazon = async(block = CoroutineTask2(AppSessionManager.instance, targetItem, helper, sizes, params, null, 0)
            as suspend CoroutineScope.() -> Any)
        val flint = async { helper.queryFlintDetailBanner(AdConfig.current(), targetItem) }
        val result = LinkedHashMap<String, Any>(params)
        for (bid in listOf(amazon.await(), flint.await())) {
            (bid as Map<*, *>).forEach { (key, value) -> if (key != null && value != null) result[key.toString()] = value }
        }
        result
    }
}
