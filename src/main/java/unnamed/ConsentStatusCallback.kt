/*
 * Starts the detail banner once consent has been resolved: each consent update that finds consent
 * no longer pending shows the ad container and queries the banner after its next layout.
 */
package unnamed

import android.view.View
import flipboard.activities.DetailActivity
import flipboard.model.FeedItem
import io.reactivex.rxjava3.functions.Consumer

class ConsentStatusCallback(
    val activity: DetailActivity,
    val section: Section,
    val item: FeedItem?,
    val kind: Int
) : Consumer<Any> {
    override fun accept(event: Any) {
        if (ConsentManager.consentEnabled) return
        val request = activity.bannerAdRequest ?: return
        activity.updateBannerHeight()
        activity.adContainerView.visibility = View.VISIBLE
        activity.adContainerView.addOnLayoutChangeListener(DetailLayoutChangeListener(activity, request, section, item))
    }
}
