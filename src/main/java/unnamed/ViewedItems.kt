/*
 * Ids of the items the user opened this session, most recent last, at most [MAX_ITEMS].
 */
package unnamed

import flipboard.model.FeedItem

object ViewedItems {
    private const val MAX_ITEMS = 100
    private val ids = LinkedHashSet<String>()

    @JvmStatic
    @Synchronized
    fun add(item: FeedItem) {
        val id = item.id ?: return
        ids.remove(id)
        ids.add(id)
        if (ids.size > MAX_ITEMS) ids.remove(ids.first())
    }
}
