/*
 * Suspend blocks built with a kind byte and their captured values. Kind 9 is the body of the
 * callbackFlow that creates a Branch short link for BranchParams (the link carries the params as
 * control parameters, the keys BranchProperties reads back from the referring params) and emits the
 * URL. Kind 21 queries and places the banner ad of a DetailActivity once its ad container is laid out.
 */
package unnamed

import android.content.Context
import flipboard.activities.DetailActivity
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SuspendLambdaState(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, second: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Byte) :
        this(first, second, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            9 -> {
                val params = first as BranchParams
                val context = second as Context
                @Suppress("UNCHECKED_CAST")
                val producer = scope as ProducerScope<String>
                val link = LinkProperties().setFeature(params.feature)
                    .addControlParameter("id", params.remoteId)
                    .addControlParameter("title", params.title)
                    .addControlParameter("image_url", params.brandLogoUrl)
                    .addControlParameter("content_url", params.contentUrl)
                    .addControlParameter("feature", params.feature)
                params.referrerName?.let { link.addControlParameter("extra", it) }
                BranchUniversalObject().setCanonicalIdentifier(params.remoteId).setTitle(params.title)
                    .setContentImageUrl(params.brandLogoUrl).setCanonicalUrl(params.contentUrl)
                    .generateShortUrl(context, link) { url, error ->
                        if (error != null || url == null) {
                            producer.close(IllegalStateException(error?.message ?: "no link"))
                        } else {
                            producer.trySend(url)
                            producer.close()
                        }
                    }
                producer.awaitClose()
            }
            21 -> (first as DetailActivity).queryAndPlaceAd(second as BannerAdRequest, third as Section, null)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
