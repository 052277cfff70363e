/*
 * Ties optional customizations to an item id and a url that can be reassigned.
 */
package flipboard.model

import unnamed.BaseModel

class FeedItemCustomizer(
    var url: String?,
    val id: String?,
    val customizations: FeedItemCustomizations?
) : BaseModel()
