/*
 * Posted on the session's event bus when the user gives feedback on an item, such as marking it
 * off topic.
 */
package unnamed

import flipboard.model.FeedItem

enum class ItemFeedbackType {
    OFF_TOPIC
}

class ItemFeedbackEvent(val type: ItemFeedbackType, val item: FeedItem)
