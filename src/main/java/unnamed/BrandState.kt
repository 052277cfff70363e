package unnamed

import android.content.Context
import flipboard.model.FeedItem
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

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
    @JvmField val navFrom: String,
    /** Whether the item takes replies (the server's canReply); the comment input shows only then. */
    @JvmField val canComment: Boolean = true,
    /** Whether the item is a status post, shown as the header of its comments. */
    val isStatus: Boolean = false
) {
    @Transient @JvmField val id: String = itemId
    /** Where mentions are searched: the item's service ("activity" is the fediverse). */
    @Transient @JvmField val mentionSource: String = service
    @Transient @JvmField val sectionId: String? = targetId
    @Transient @JvmField val status: Status = Status(isStatus)
    @Transient @JvmField val flipAttribution: AttributionInfo? = null
    /** What a like or flip row shows when its commentary has no text: the item's title. */
    @Transient @JvmField val label: String? = targetTitle

    /** Whether the item shows as a status post above its comments. */
    class Status(@JvmField val visible: Boolean)

    companion object {
        /** Null when the item has no social id, so nothing can be commented on. */
        @JvmStatic
        fun create(context: Context, item: FeedItem, section: Section, isNested: Boolean, navFrom: String): BrandState? {
            val socialId = item.getSocialActivityId() ?: return null
            return BrandState(socialId, item.service ?: "flipboard", section.toc.remoteid,
                section.toc.title, item.id, isNested, navFrom, item.canReply, item.isStatus)
        }
    }
}
