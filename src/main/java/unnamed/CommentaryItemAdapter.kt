/*
 * Serializer for CommentaryResult items holding FeedItem, with no members of its own.
 */
package unnamed
import com.google.gson.reflect.TypeToken as TypedSerializer

import flipboard.model.CommentaryResult
import flipboard.model.FeedItem

class CommentaryItemAdapter : TypedSerializer<CommentaryResult.Item<FeedItem>>()
