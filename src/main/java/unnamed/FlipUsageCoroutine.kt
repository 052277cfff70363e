/*
 * Records a flip of one or more items into a magazine, then reports completion. With a magazine,
 * it stores the magazine as recently used, marks the account's magazines for refresh, updates the
 * matching account section if one exists, and submits a flip usage event: a detailed item event
 * when flowHolderChange has an item, otherwise a minimal one. onDone always runs last, with the
 * magazine title (null without a magazine) and the current flowState value.
 */
package unnamed

import com.flipboard.data.models.Magazine
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent
import java.util.Locale

suspend fun flipUsageCoroutine(
    magazine: Magazine?,
    list: List<FeedItem?>,
    sectionGetter: String,
    flowHolderChange: FlowHolder,
    flowState: FlowState,
    onDone: (String?, Any?) -> Unit
): Unit {
    if (magazine != null) {
        // A non-empty sectionGetter marks the flip as made with a caption in the event's method
        // field.
        val addedToMagazine = sectionGetter.length > 0
        val itemCount = list.size
        val magazineTarget = magazine.id
        val isPrivate = magazine.isPrivate

        (RecentMagazines.store.value as RecentMagazineStore).record(System.currentTimeMillis(), magazineTarget)
        AppSessionManager.instance.currentAccount.setNeedsMagazineRefresh(true)
        val section = AppSessionManager.instance.currentAccount.findSection(magazine.remoteId)

        if (section != null) {
            // Only runs when the account already has a section for this magazine.
            FeedSectionUpdater.refreshSection(section, false, false)
        }

        val flowHolder = flowHolderChange
        val feedItem = flowHolder.item
        if (feedItem != null) {
            val isTabFragmentMode = flowHolder.promoted
            val referTabId = flowHolder.referUrl
            val usageId = flowHolder.section
            val from = flowHolder.navFrom

            val usageEvent = UsageEvent.EventAction.flip
                .let { UsageEvents.createItemEvent(UsageEvent.EventCategory.item, it, usageId, feedItem, null, -1) }
            // magazine_id carries the encoded remoteId rather than the raw value.
            val partId = ProtocolCodec.encode(magazine.remoteId)

            usageEvent.set(UsageEvent.CommonEventData.type, if (isPrivate) UsageEvent.EventDataType.private_mag else UsageEvent.EventDataType.public_mag)
            usageEvent.set(UsageEvent.CommonEventData.magazine_name, magazine.title)
            usageEvent.set(UsageEvent.CommonEventData.magazine_category, magazine.category ?: "")
            usageEvent.set(UsageEvent.CommonEventData.magazine_id, partId)
            usageEvent.set(UsageEvent.CommonEventData.refer_url, referTabId)
            usageEvent.set(UsageEvent.CommonEventData.method, if (addedToMagazine) UsageEvent.EventDataMethod.with_caption else UsageEvent.EventDataMethod.without_caption)

            // Marked promoted if either the flow or the item itself is promoted.
            if (isTabFragmentMode || feedItem.isPromoted()) {
                usageEvent.set(UsageEvent.CommonEventData.promoted, true)
            }

            if (feedItem.isSection() && feedItem.getSection() != null) {
                usageEvent.set(UsageEvent.CommonEventData.target_id, feedItem.getSection().remoteid)
            }

            // number_items is the account's magazine count, while tap_count is the number of items
            // being flipped.
            usageEvent.set(UsageEvent.CommonEventData.number_items, AppSessionManager.instance.currentAccount.magazines.size)
            usageEvent.set(UsageEvent.CommonEventData.tap_count, itemCount)
            usageEvent.set(UsageEvent.CommonEventData.nav_from, from)

            val adMetricValues = feedItem.getAdMetricValues()
            // Ad items also report a flip metric to the ad manager.
            if (adMetricValues != null) {
                AdController.logAdMetricFor(adMetricValues.getFlip(), feedItem.getFlintAd(), true, null, false)
            }

            if (magazine.isDefault) {
                // Default magazines get a type built from the title with spaces removed,
                // lowercased in the device locale; e.g. "Read Later" becomes "default_readlater".
                val defaultPostFix = magazine.title.replace(" ", "")
                val magazineType = "default_${defaultPostFix.lowercase(Locale.getDefault())}"
                usageEvent.set(UsageEvent.CommonEventData.magazine_type, magazineType)
            }

            usageEvent.submit(true)

        } else {
            // Without an item, only the privacy type, the magazine count and nav_from are sent.
            val usageEvent = UsageEvent.create(UsageEvent.EventAction.flip, UsageEvent.EventCategory.item)
                .set(UsageEvent.CommonEventData.type, if (isPrivate) UsageEvent.EventDataType.private_mag else UsageEvent.EventDataType.public_mag)

            usageEvent.set(UsageEvent.CommonEventData.number_items, AppSessionManager.instance.currentAccount.magazines.size)
                .set(UsageEvent.CommonEventData.nav_from, flowHolder.navFrom)
                .submit(true)
        }
    }

    // Runs even when magazine is null, so onDone is always called.
    val magazineName = magazine?.title
    val changeValue = flowState.value
    onDone(magazineName, changeValue)
}
