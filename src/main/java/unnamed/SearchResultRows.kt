/*
 * Search result rows by feed type; the kind picks the holder SearchResultsAdapter creates.
 */
package unnamed

import flipboard.model.SearchResultItem

class TopicResultRow(item: SearchResultItem) : SearchResultRow(0, item)

class MagazineResultRow(item: SearchResultItem) : SearchResultRow(1, item)

class FeedResultRow(item: SearchResultItem) : SearchResultRow(2, item)
