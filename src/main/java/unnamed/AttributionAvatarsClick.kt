package unnamed

import android.content.Context
import flipboard.model.FeedItem

/**
 * Opens the author section of the first attributed item that has one, noting the section it was
 * tapped in.
 */
fun onAttributionAvatarsClick(context: Context, items: List<FeedItem>, fromSectionId: String?) {
    val link = items.firstNotNullOfOrNull { it.authorSectionLink } ?: return
    SectionNavigator.startSection(SectionNavigator.forLink(link), context, "layout", fromSectionId, null, null, null, 0b1111000)
}
