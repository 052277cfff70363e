/*
 * Handles a deep link once Adjust reports attribution: it tags the link with a tracker token, logs
 * an enter event, and copies the link's parameters to the login tracker. A token already saved in
 * TrackingIds takes priority; otherwise the attribution's token is saved and used; with neither,
 * the link is left unchanged. The from, section_id and refer_url query values feed both the event
 * and the tracker.
 */
package unnamed

import android.content.SharedPreferences
import android.net.Uri
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionReadListener
import flipboard.toolbox.usage.UsageEvent

class AdjustDeepLinkListener(val uri: Uri) : OnAttributionReadListener {

    override fun onAttributionRead(attribution: AdjustAttribution) {
        // buildUpon returns a new Uri, so appending the token never changes the uri field.
        var adjustUri = uri
        TrackingIds.apply {
            when {
                trackerToken != null -> adjustUri = adjustUri.buildUpon().appendQueryParameter("adjust_t", trackerToken).build()

                attribution.trackerToken != null -> {
                    // Store the attribution's tracker token when none is saved yet.
                    trackerToken = attribution.trackerToken
                    adjustUri = adjustUri.buildUpon().appendQueryParameter("adjust_t", trackerToken).build()
                }
            }
        }

        val from = adjustUri.getQueryParameter("from")
        val sectionId = adjustUri.getQueryParameter("section_id")
        val referralUrl = adjustUri.getQueryParameter("refer_url")

        UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.general).set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.adjust_deep_link).set(UsageEvent.CommonEventData.url, adjustUri.toString())
            .set(UsageEvent.CommonEventData.method, if (AppSessionManager.isFirstLaunch()) UsageEvent.MethodEventData.new_user else UsageEvent.MethodEventData.existing_user).apply {
                // Optional fields are set only when the link carries them.
                from?.let {
                    set(UsageEvent.CommonEventData.nav_from, it)
                }
                sectionId?.let {
                    set(UsageEvent.CommonEventData.section_id, it)
                }
                referralUrl?.let {
                    set(UsageEvent.CommonEventData.refer_url, it)
                }
            }.submit()

        adjustUri.apply {
            FlipboardLoginTracker.INSTANCE.apply {
                navFrom = from
                // A home link without a section id is recorded with the cover stories section.
                this.sectionId = if (sectionId == null && "home" == from) "flipboard/coverstories" else sectionId
                sourceUrl = adjustUri.toString()
                this.referralUrl = referralUrl
            }
            // The promotion id is saved only when from is promotion and the link carries one.
            getQueryParameter("promotion_id").let {
                if ("promotion" == from && it != null) {
                    AppPreferences.get().edit().putString("install_promotion_id", it).apply()
                }
            }
        }
    }
}
