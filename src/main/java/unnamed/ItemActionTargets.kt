/*
 * What the item actions of CommonUtils work on: a flip (of an item, a whole section or a bare
 * URL; CommonUtils.handleNavigation) and a share (of an item or a section; CommonUtils.launchAction).
 */
package unnamed

import flipboard.model.FeedItem

sealed class FlipTarget

/** Flips [item] into a magazine through [service] ("flipboard" when null), tagged with [topicName]. */
class FlipAction(@JvmField val item: FeedItem, @JvmField val service: String?, @JvmField val topicName: String?) : FlipTarget() {
    /** The form that leaves the service out; [defaults] is the caller's default mask. */
    constructor(item: FeedItem, topicName: String?, defaults: Int) : this(item, null, topicName)
}

/** Adds [section] to the user's sections. */
class SectionRef(@JvmField val section: Section) : FlipTarget()

/** Flips the page at [url], which is not a feed item. */
class UrlFlip(@JvmField val url: String) : FlipTarget()

/** Shares [item], or [section] as a whole when there is no item. */
open class ShareTarget(@JvmField val item: FeedItem?, @JvmField val section: Section?) {
    constructor(section: Section) : this(null, section)
}

class ShareItemAction(item: FeedItem) : ShareTarget(item, null)

class ShareSectionAction(section: Section) : ShareTarget(null, section)

typealias TopicItemAction = FlipAction
typealias ActionRequest2 = FeedItemRequest
typealias ActionRequest3 = FlipAction
typealias ActionRequest4 = UrlFlip
typealias ActionRequest5 = ShareItemAction
