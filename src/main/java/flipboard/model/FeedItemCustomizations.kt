/*
 * Groups a feed item's title, text, render hints and franchise hint; storyboardArrowHintDisabled
 * defaults to false.
 */
package flipboard.model

import unnamed.BaseModel

class FeedItemCustomizations(
    val title: String?,
    val text: String?,
    val itemRenderHints: CustomizationsRenderHints?,
   val storyboardArrowHintDisabled: Boolean = false,
    val franchise: FeedItemRenderHints?) : BaseModel()
