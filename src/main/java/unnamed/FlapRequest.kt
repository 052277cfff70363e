/*
 * Hears the reply to a social post about an item, by kind: 5 the "unread" post sent when the user
 * marks an item unread; a failure is logged.
 */
package unnamed

import flipboard.model.FeedItem

class FlapRequest(val item: FeedItem, val kind: Int) : FlapListener {
    override fun onSuccess(result: Map<*, *>?) {
    }

    override fun onError(message: String?) {
        FlipLogger.main.warn("mark unread failed for %s: %s", item.id, message)
    }
}
