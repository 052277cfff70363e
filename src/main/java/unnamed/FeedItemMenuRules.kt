package unnamed

import flipboard.model.FeedItem

/** Which optional reader-toolbar entries an item keeps. */
object FeedItemMenuRules {
    /** No service offers an extra reader action in this build, so the entry is always dropped. */
    @JvmStatic
    fun allowsExtraAction(item: FeedItem): Boolean = false
}
