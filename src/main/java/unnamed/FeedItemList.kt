/*
 * Subclassing with a concrete FeedItem? argument keeps the generic type readable at runtime.
 */
package unnamed
import com.google.gson.reflect.TypeToken

import flipboard.model.FeedItem

class FeedItemList : TypeToken<FeedItem?>()
