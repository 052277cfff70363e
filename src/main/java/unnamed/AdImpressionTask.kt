/*
 * Background work for one ad of a section, picked by the kind byte. Kind 1 submits the ad_placement
 * usage event for an ad impression.
 */
package unnamed

import flipboard.model.Ad
import flipboard.toolbox.usage.UsageEvent

class AdImpressionTask(
    private val section: Section,
    private val adPosition: Int,
    private val totalAdsInSection: Int,
    private val responseSize: Int?,
    private val ad: Ad,
    private val kind: Byte
) : Action {
    override fun invoke(): Any {
        if (kind.toInt() == 1) {
            val event = UsageEvents.createAdEvent(UsageEvent.EventAction.ad_placement, ad)
            event[UsageEvent.CommonEventData.section_id] = section.toc.remoteid
            event[UsageEvent.CommonEventData.page_num] = adPosition
            event[UsageEvent.CommonEventData.num_items] = totalAdsInSection
            event[UsageEvent.CommonEventData.number_items] = responseSize
            event[UsageEvent.CommonEventData.imp_type] = ad.impressionReason
            event.submit()
        }
        return Unit
    }
}
