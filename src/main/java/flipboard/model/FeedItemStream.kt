/*
 * Holds a nullable, mutable list of FeedItem entries named stream.
 */
package flipboard.model

import unnamed.BaseModel

class FeedItemStream(val stream: MutableList<FeedItem>?) : BaseModel()
