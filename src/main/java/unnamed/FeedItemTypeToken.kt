/*
 * Gson type token of a feed item, for streaming a feed response with Gson.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import flipboard.model.FeedItem

class FeedItemTypeToken : TypeToken<FeedItem>()
