package unnamed

import android.content.Context
import flipboard.model.FeedItem
import kotlinx.serialization.Serializable

/**
 * The item a comment screen is about: its social id (the thread id), service, the section it was
 * opened from, the item id, and whether the comment goes to a magazine rather than the item.
 */
@Serializable
data class BrandState(
    val itemId: String,
    val service: String,
    val targetId: String?,
    val targetTitle: String?,
    val content: String?,
    val isNested: Boolean,
    val navFrom: String
) {
    val id: String get() = itemId

    companion object {
        /** Null when the item has no social id, so nothing can be commented on. */
        @JvmStatic
        fun create(context: Context, item: FeedItem, section: Section, isNested: Boolean, navFrom: String): BrandState? {
            val socialId = item.getSocialActivityId() ?: return null
            return BrandState(socialId, item.service ?: "flipboard", section.toc.remoteid,
                section.toc.title, item.id, isNested, navFrom)
        }
    }
}
