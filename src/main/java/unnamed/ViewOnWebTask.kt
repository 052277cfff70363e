package unnamed

import android.net.Uri
import flipboard.activities.DetailActivity
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent

/** The detail screen's "view on web": opens [url] in a browser and logs the tap for [item]. */
class ViewOnWebTask(val activity: DetailActivity, val url: String, val item: FeedItem?) : Action {
    override fun invoke(): Any? {
        SocialHelper.openUrl(activity, Uri.parse(url))
        item?.let {
            UsageEvents.createItemEvent(UsageEvent.EventCategory.item, UsageEvent.EventAction.tap_view_on_web, activity.section, it, it.service, -1)
                .set(UsageEvent.CommonEventData.nav_from, "detail")
                .submit()
        }
        return Unit
    }
}
