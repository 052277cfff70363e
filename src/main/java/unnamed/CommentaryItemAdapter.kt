/*
 * Serializer for CommentaryResult items holding FeedItem, with no members of its own.
 */
package unnamed
import com.google.gson.reflect.TypeToken

import flipboard.model.CommentaryResult
import flipboard.model.FeedItem

class CommentaryItemAdapter : TypeToken<CommentaryResult.Item<FeedItem>>()
