package unnamed

import flipboard.model.FeedItem

/** The item an item action works on; [fromAttribution] is set when the attribution row was tapped. */
class ItemTarget(@JvmField val item: FeedItem, @JvmField val fromAttribution: Boolean)
