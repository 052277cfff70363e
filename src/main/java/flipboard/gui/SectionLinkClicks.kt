package flipboard.gui

import android.content.Context
import android.view.View
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import unnamed.Section
import unnamed.SectionNavigator

/** Name under which a tap on the link is counted in social stats: its title, else its id. */
val FeedSectionLink.socialStatActionName: String?
    get() = title ?: remoteid

/** Opens the link's section, reporting [navFrom] as where the user came from. */
fun FeedSectionLink.handleClick(
    context: Context,
    section: Section?,
    item: FeedItem?,
    navFrom: String,
    view: View?,
    pause: Boolean,
    useTransition: Boolean,
    align: Int,
    ad: Any?,
    usageCategory: Any?
) {
    SectionNavigator.forLink(this).open(context, navFrom)
}
