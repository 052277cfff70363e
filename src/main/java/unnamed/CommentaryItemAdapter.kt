/*
 * Serializer for CommentaryResult items holding FeedItem, with no members of its own.
 */
package unnamed

import flipboard.model.CommentaryResult
import flipboard.model.FeedItem

class CommentaryItemAdapter : TypedSerializer<CommentaryResult.Item<FeedItem>>()
