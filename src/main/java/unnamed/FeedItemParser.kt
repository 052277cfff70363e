package unnamed

import flipboard.model.FeedItem

/** Parses a serialized section (its items as concatenated JSON objects) into feed items. */
object FeedItemParser {
    @JvmStatic
    fun parse(json: String): List<FeedItem> = JsonStreams.read(json.byteInputStream(), FeedItem::class.java).asSequence().toList()
}
