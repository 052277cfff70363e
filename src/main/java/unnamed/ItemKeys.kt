/*
 * Keys that group feed items.
 */
package unnamed

import flipboard.model.FeedItem

object ItemKeys {
    /** The gallery a storyboard child belongs to; images sharing it are shown as one album. */
    @JvmStatic
    fun storyboardKey(item: FeedItem): String? = item.itemRenderHints?.galleryId
}
