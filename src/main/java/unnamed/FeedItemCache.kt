/*
 * Recently handed-on feed items keyed by "sectionRemoteId|itemId", so a screen opened for a section
 * can find an item that its section has not loaded.
 */
package unnamed

import android.util.LruCache
import flipboard.model.FeedItem

object FeedItemCache {
    @JvmField
    val cache = LruCache<String, FeedItem>(50)

    fun getCache(): LruCache<String, FeedItem> = cache

    /** Keeps a section's item under "sectionRemoteId|itemId". */
    @JvmStatic
    fun put(section: Section, item: FeedItem) {
        item.id?.let { cache.put(section.toc.remoteid + "|" + it, item) }
    }

    /** Keeps an item opened on its own; without a section it goes under its single-item section's key (its id). */
    @JvmStatic
    fun noteItemOpened(item: FeedItem, section: Section?) {
        item.id?.let { cache.put((section?.toc?.remoteid ?: it) + "|" + it, item) }
    }
}
