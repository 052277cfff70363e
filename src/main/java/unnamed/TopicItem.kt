package unnamed

/**
 * A topic an item was filed under, offered in the off-topic report: its name, the id sent as the
 * usage event's target_id and the value flagged on the item.
 */
open class TopicItem(@JvmField val name: String, @JvmField val targetId: String, @JvmField val value: String)
