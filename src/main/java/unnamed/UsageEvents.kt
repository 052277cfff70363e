/*
 * Builds analytics UsageEvent records for ads, feed items, sections, magazine flips and widget
 * taps. createItemEvent is the shared base: createItemEnterEvent, createTapFlipEvent and
 * logItemViewed start from it and then add or overwrite keys, so a later assignment to the same
 * key (such as target_id or type) replaces the base value. The create methods only return the
 * event for the caller to submit, while the log methods submit it themselves; logItemView also
 * sends a Firebase "view_item" bundle. Ad impressions and ad data requests are handed to
 * asynchronous work instead of being built here.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import flipboard.model.Ad
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.toolbox.usage.UsageEvent
import java.util.ArrayList
import java.util.concurrent.TimeoutException

/**
 * Factory methods to create [UsageEvent] item objects from data objects.
 */
object UsageEvents {
    /**
     * Creates an ad [UsageEvent] for the given action, filled from the given ad.
     */
    fun createAdEvent(action: UsageEvent.EventAction, ad: Ad): UsageEvent {
        // An ad with a flint_ad_id is typed flint and also carries its order id; every other ad is
        // typed gam. The optional ids below (franchise, line item, creative, advertiser) are set
        // only when non-null, so those keys stay absent instead of holding null.
        val event = UsageEvent.create(action, UsageEvent.EventCategory.ad)
        if (ad.flint_ad_id != null) {
            event[UsageEvent.CommonEventData.order_id] = ad.orderId
            event[UsageEvent.CommonEventData.type] = UsageEvent.EventDataType.flint
        } else {
            event[UsageEvent.CommonEventData.type] = UsageEvent.EventDataType.gam
        }
        val franchiseId = ad.franchiseId
        if (franchiseId != null) {
            event[UsageEvent.CommonEventData.franchise_id] = franchiseId
        }
        event[UsageEvent.CommonEventData.ad_id] = ad.ad_id
        event[UsageEvent.CommonEventData.ad_query_id] = ad.queryId
        event[UsageEvent.CommonEventData.refer_url] = ad.click_value
        event[UsageEvent.CommonEventData.section_id] = ad.sectionId
        event[UsageEvent.CommonEventData.item_id] = if (ad.item != null) ad.item.id else null
        val lineItemId = ad.lineItemId
        if (lineItemId != null) {
            event[UsageEvent.CommonEventData.line_item_id] = lineItemId
        }
        val creativeId = ad.creativeId
        if (creativeId != null) {
            event[UsageEvent.CommonEventData.item_sponsored_campaign] = creativeId
        }
        val advertiser = ad.advertiser
        if (advertiser != null) {
            event[UsageEvent.CommonEventData.target_id] = advertiser
        }
        // Two known mediation adapter class names are shortened to network names, and any other
        // class name is logged unchanged. Example:
        // "com.google.ads.mediation.facebook.FacebookMediationAdapter" logs "facebook". A null
        // class name leaves ad_network unset.
        var mediationAdapter: String? = null
        if (ad.mediationAdapterClassName == "com.google.ads.mediation.admob.AdMobAdapter")
            mediationAdapter = "admob"
        else if (ad.mediationAdapterClassName == "com.google.ads.mediation.facebook.FacebookMediationAdapter")
            mediationAdapter = "facebook"
        else
            mediationAdapter = ad.mediationAdapterClassName
        if (mediationAdapter != null) {
            event[UsageEvent.CommonEventData.ad_network] = mediationAdapter
        }
        return event
    }

    /**
     * Starts from createItemEvent with no magazine list and uses numberOfTabs as its page number,
     * so passing -1 leaves page_num out.
     */
    fun createItemEnterEvent(
        item: FeedItem,
        sectionState: Section?,
        from: String?,
        numberOfTabs: Int,
        closingDetailForOtherItem: Boolean
    ): UsageEvent {
        val event = createItemEvent(
            UsageEvent.EventCategory.item,
            UsageEvent.EventAction.enter,
            sectionState,
            item,
            null,
            numberOfTabs
        )
        // createItemEvent set target_id to the null magazine list, so this replaces it with the
        // topic tag, which may itself be null.
        event[UsageEvent.CommonEventData.target_id] = item.topicSectionLink?.topicTag

        if (item.isSection) {
            event[UsageEvent.CommonEventData.method] = item.section?.remoteid
        }
        event[UsageEvent.CommonEventData.nav_from] = from
        // promoted is also forced to true when a detail view for another item is closing, even if
        // the item is not promoted.
        if (closingDetailForOtherItem || item.isPromoted) {
            event[UsageEvent.CommonEventData.promoted] = true
        }
        // A negative indexOfItem result counts as not found and view_count is omitted; an item at
        // index 0 logs 0.
        val index = if (sectionState != null) sectionState.indexOfItem(item) else null
        if (index != null && index >= 0) {
            // Log the item's position in its section
            event[UsageEvent.CommonEventData.view_count] = index
        }
        if (item.isPhantomFollow) {
            event[UsageEvent.CommonEventData.phantom_follow] = true
        }
        return event
    }

    /**
     * Creates an item [UsageEvent] filled from the given item and section state.
     *
     * @param magazineList  value logged as the target id
     * @param tabNumber     page number to log, or -1 to log none
     * @return an new item [UsageEvent]
     */
    @JvmStatic
    fun createItemEvent(
        category: UsageEvent.EventCategory,
        action: UsageEvent.EventAction,
        sectionState: Section?,
        item: FeedItem,
        magazineList: String?,
        tabNumber: Int
    ): UsageEvent {
        // Section id, partner id and type are filled from the state's toc only when a section
        // state is given.
        val event = UsageEvent.create(action, category)
        if (sectionState != null) {
            val section = sectionState.toc
            event[UsageEvent.CommonEventData.section_id] = section.remoteid
            event[UsageEvent.CommonEventData.partner_id] = sectionState.partnerId
            event[UsageEvent.CommonEventData.type] = section.feedType
        }
        event[UsageEvent.CommonEventData.url] = item.sourceURL
        event[UsageEvent.CommonEventData.item_id] = item.id
        // For section items, item_type prefers the section's feed type, then the item's feed type,
        // then falls back to the raw type "section".
        event[UsageEvent.CommonEventData.item_type] = if ("section" == item.type) {
            item.section?.feedType ?: item.feedType ?: item.type
        } else {
            item.type
        }
        event[UsageEvent.CommonEventData.display_style] = DisplayStyleHelper.getDisplayStyle(item)
        // -1 is the only value that suppresses page_num; 0 and other values are logged.
        if (tabNumber != -1) {
            event[UsageEvent.CommonEventData.page_num] = tabNumber
        }
        event[UsageEvent.CommonEventData.item_partner_id] = item.partnerID

        // If the item is a flipped item, log it's provenance
        val referredByItems = item.referredByItems
        if (referredByItems != null) {
            // The first referring item that has a magazine section link is taken as the original
            // flip; it alone supplies piped and magazine_id.
            var originalFlip: FeedItem? = null
            for (flipping in referredByItems) {
                if (flipping.sectionLinks?.find { it.isMagazine } != null) {
                    originalFlip = flipping
                    break
                }
            }
            // Section links from every referring item and from each one's originalFlip are pooled.
            // Only magazine links are kept, and their remote ids are de-duplicated by toSet before
            // being joined with commas. Example: two flips both linking magazine m1 and one
            // linking m2 give magazine_list "m1,m2".
            val sources: MutableList<FeedSectionLink?> = ArrayList()
            for (flipping in referredByItems) {
                val flipSources: MutableList<FeedSectionLink?> = ArrayList()
                val currentFlipSources = flipping.sectionLinks ?: emptyList()
                val originalFlipHeaderFooterSectionLinks: List<FeedSectionLink?> =
                    flipping.original?.sectionLinks ?: emptyList()
                flipSources.addAll(currentFlipSources)
                flipSources.addAll(originalFlipHeaderFooterSectionLinks)
                sources.addAll(flipSources)
            }
            // The non-null assertion throws if any pooled section link is null.
            val magazineSources = sources.filter { magSource -> magSource!!.isMagazine }
            val sourceIds: MutableList<String?> = ArrayList()
            for (source in magazineSources) {
                sourceIds.add(source!!.remoteid)
            }
            val magList = sourceIds.toSet()
            if (originalFlip != null) {
                if (originalFlip.piped) {
                    event[UsageEvent.CommonEventData.piped] = true
                }
                val magId = originalFlip.sectionLinks?.find { it.isMagazine }?.remoteid
                // A null or empty magazine id leaves magazine_id unset.
                if (magId != null && magId.isNotEmpty()) {
                    event[UsageEvent.CommonEventData.magazine_id] = magId
                }
            }
            if (magList.isNotEmpty()) {
                event[UsageEvent.CommonEventData.magazine_list] = magList.joinToString(",")
            }
        }
        if (item.isPromoted) {
            event[UsageEvent.CommonEventData.promoted] = true
        }
        val ad = item.flintAd
        // For item and magazine events, the item's flint ad supplies ad id and ad type name, with
        // the section's own remote id as referring section; without an ad the state's source name
        // is used. Section events put a positive unread count in ad_id and the label in ad_type,
        // the same layout createSectionEvent uses.
        when (category) {
            UsageEvent.EventCategory.item, UsageEvent.EventCategory.magazine -> {
                if (ad != null) {
                    event[UsageEvent.CommonEventData.ad_id] = ad.ad_id
                    event[UsageEvent.CommonEventData.ad_type] = getAdTypeName(ad)
                    if (sectionState != null) {
                        event[UsageEvent.CommonEventData.referring_section_id] = sectionState.toc.remoteid
                    }
                } else if (sectionState != null) {
                    event[UsageEvent.CommonEventData.referring_section_id] = sectionState.sourceName
                }
            }
            UsageEvent.EventCategory.section -> {
                if (sectionState != null) {
                    val unreadCount = sectionState.unreadCount
                    if (unreadCount > 0) {
                        event[UsageEvent.CommonEventData.ad_id] = unreadCount
                    }
                    event[UsageEvent.CommonEventData.ad_type] = sectionState.label
                    event[UsageEvent.CommonEventData.referring_section_id] = sectionState.sourceName
                }
            }
            else -> {}
        }
        // Line item and creative ids are logged for every category whenever the item carries a
        // flint ad.
        if (ad != null) {
            if (ad.lineItemId != null) {
                event[UsageEvent.CommonEventData.line_item_id] = ad.lineItemId
            }
        }
        if (ad != null) {
            if (ad.creativeId != null) {
                event[UsageEvent.CommonEventData.item_sponsored_campaign] = ad.creativeId
            }
        }
        event[UsageEvent.CommonEventData.server_properties] = item.findAdditionalUsage()
        if (item.paywall) {
            event[UsageEvent.CommonEventData.paywall] = true
        }
        // One map per referring item, holding the referrer's user id and service plus this item's
        // own user id and service as the original ones; null values are skipped. With no referring
        // items the source key is set to null.
        event[UsageEvent.CommonEventData.source] = item.referredByItems?.map { flipping ->
            val source = ArrayMap<String, Any?>(0)
            if (flipping.userid != null) {
                source.put("id", flipping.userid)
            }
            if (flipping.service != null) {
                source.put("service_id", flipping.service)
            }
            if (item.userid != null) {
                source.put("original_id", item.userid)
            }
            if (item.service != null) {
                source.put("original_service_id", item.service)
            }
            source
        }
        // target_id is assigned last, so callers that need a different target set it after this
        // call returns.
        event[UsageEvent.CommonEventData.target_id] = magazineList
        return event
    }

    /**
     * Mirrors the section branch of createItemEvent: unread count goes in ad_id only when
     * positive, the label in ad_type, the prominence override in item_density_override, and extras
     * become server_properties when non-null.
     */
    fun createSectionEvent(
        category: UsageEvent.EventCategory,
        action: UsageEvent.EventAction,
        state: Section
    ): UsageEvent {
        val event = UsageEvent.create(action, category)
        val section = state.toc
        event[UsageEvent.CommonEventData.section_id] = section.remoteid
        event[UsageEvent.CommonEventData.partner_id] = state.partnerId
        event[UsageEvent.CommonEventData.ad_type] = state.label
        event[UsageEvent.CommonEventData.referring_section_id] = state.sourceName
        event[UsageEvent.CommonEventData.item_density_override] = state.prominenceOverride
        event[UsageEvent.CommonEventData.type] = section.feedType
        val unreadCount = state.unreadCount
        if (unreadCount > 0) {
            event[UsageEvent.CommonEventData.ad_id] = unreadCount
        }
        val serverProperties = state.extras
        if (serverProperties != null) {
            event[UsageEvent.CommonEventData.server_properties] = serverProperties
        }
        return event
    }

    /**
     * Log tap_flip event.
     *
     * @param item       optional item
     * @param from         the location this action originated from
     */
    fun createTapFlipEvent(
        sectionState: Section?,
        item: FeedItem?,
        from: String
    ): UsageEvent {
        // With an item, the event starts from createItemEvent in the magazine category with -1 as
        // page number, so no page_num; without one it is a bare tap_flip event.
        val event = if (item != null) createItemEvent(
            UsageEvent.EventCategory.magazine,
            UsageEvent.EventAction.tap_flip,
            sectionState,
            item,
            null,
            -1
        ) else UsageEvent.create(
            UsageEvent.EventAction.tap_flip,
            UsageEvent.EventCategory.magazine
        )
        // number_items is the magazine count of the current account at the time of the call.
        event[UsageEvent.CommonEventData.number_items] =
            AppSessionManager.instance.currentAccount.magazines.size
        // Overwrites the type set by createItemEvent; without a section state it becomes null.
        event[UsageEvent.CommonEventData.type] =
            sectionState?.toc?.feedType
        event[UsageEvent.CommonEventData.nav_from] = from
        return event
    }

    /**
     * Full page takes priority over native. A native ad with an item is named by whether that item
     * is a group, a section or neither; any other ad keeps its ad_type, and the non-null assertion
     * throws if that is null.
     */
    @JvmStatic
    fun getAdTypeName(ad: Ad): String {
        var adType: String? = ad.ad_type
        if (ad.isFullPage) {
            adType = "full_page"
        } else if (ad.isNative && ad.item != null) {
            when {
                ad.item.isGroup -> {
                    adType = "promoted_franchise"
                }
                ad.item.isSection -> {
                    adType = "promoted_magazine"
                }
                else -> {
                    adType = "promoted_item"
                }
            }
        }
        return adType!!
    }

    fun logWidgetTap(
        intent: Intent,
        sectionId: String?,
        itemId: String?,
        item: FeedItem?
    ) {
        // The pending deep link and tag are set to "widget" before the tap event is built.
        AppSessionManager.instance.pendingDeepLink = "widget"
        AppSessionManager.instance.pendingTag = "widget"
        val event = UsageEvent.create(
            UsageEvent.EventAction.tap,
            UsageEvent.EventCategory.widget
        )
        event[UsageEvent.CommonEventData.type] =
            intent.getStringExtra("extra_widget_type")
        event[UsageEvent.CommonEventData.method] =
            intent.getStringExtra("extra_widget_tap_type")
        event[UsageEvent.CommonEventData.section_id] = sectionId
        event[UsageEvent.CommonEventData.item_id] = itemId
        if (item != null) {
            event[UsageEvent.CommonEventData.item_partner_id] = item.partnerID
            event[UsageEvent.CommonEventData.url] = item.sourceURL
        }
        event.submit()
        // The widget extras are removed after submitting, so handling the same intent again would
        // find no widget type or tap type.
        intent.removeExtra("launch_from")
        intent.removeExtra("extra_widget_type")
        intent.removeExtra("extra_widget_tap_type")
        intent.removeExtra("extra_opened_from_widget")
    }

    /**
     * Runs the ad data request asynchronously and hands the result to an [AdDataConsumer].
     */
    fun requestAdData(
        ad: Ad,
        sectionId: String,
        impressionType: ImpressionType?,
        context: Context
    ) {
        // The request starts from the context, is mapped through
        // AdRequestMapper with this context, and its result goes to an AdDataConsumer built from
        // the ad, impression type and section id.
        Observable.just(context)
            .map(AdRequestMapper(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AdDataConsumer(
                    ad,
                    impressionType,
                    sectionId
                ), Functions.emptyConsumer()
            )
    }

    /**
     * Logs an ad impression asynchronously. Ads without an impression reason are only logged
     * for the configured percentage of calls.
     *
     * @param adPosition        position of the ad among the ads of this section
     * @param totalAdsInSection
     * @param responseSize      response size logged with the impression
     */
    @JvmStatic
    fun logAdImpression(
        sectionState: Section,
        adPosition: Int,
        totalAdsInSection: Int,
        responseSize: Int?,
        adItem: Ad
    ) {
        // Ads with an impression reason are always logged. Others pass only when Math.random() is
        // at most 0.01 times the configured percent; with a percent of 5 the limit is 0.05, so
        // about 5 of every 100 calls are logged.
        if (adItem.impressionReason == null && Math.random() > 0.01 * AdConfig.getInstance()
                .adPlacementUsageEventPercentToLog
        ) {
            return
        }
        AppSessionManager.runAsyncAction(
            AdImpressionTask(
                sectionState,
                adPosition,
                totalAdsInSection,
                responseSize,
                adItem,
                1.toByte()
            )
        )
    }

    /**
     * Log an [UsageEvent.EventAction.ad_error] or, for a [TimeoutException], an
     * [UsageEvent.EventAction.ad_timeout] for a failed ad request.
     *
     * @param e               the throwable received in that request
     */
    fun logAdError(
        sectionState: Section,
        startTimeMillis: Long,
        e: Throwable
    ) {
        val category = UsageEvent.EventCategory.ad
        // Only a TimeoutException, including subclasses, becomes ad_timeout; any other throwable
        // becomes ad_error.
        val action =
            if (e is TimeoutException) UsageEvent.EventAction.ad_timeout else UsageEvent.EventAction.ad_error
        val event = UsageEvent.create(action, category)
        event[UsageEvent.CommonEventData.section_id] =
            sectionState.toc.remoteid
        event[UsageEvent.CommonEventData.method] =
            UsageEvent.EventDataType.flint
        event[UsageEvent.CommonEventData.time_spent] = System.currentTimeMillis() - startTimeMillis
        // target_id is the GAM ad unit id for the section, or null when AdRequestHelper returns no
        // unit.
        event[UsageEvent.CommonEventData.target_id] =
            AdRequestHelper.getGamAdUnit(sectionState)?.unit_id
        // type holds the throwable's simple class name, for example "TimeoutException".
        event[UsageEvent.CommonEventData.type] =
            e.javaClass.simpleName
        event.submit()
    }

    @JvmStatic
    fun logItemView(
        feedItem: FeedItem,
        sectionState: Section?,
        source: String?,
        sourceUrl: String?,
        tabNumber: Int,
        closingDetailForOtherItem: Boolean
    ) {
        // The enter event is submitted before the Firebase bundle is built, so it is sent even if
        // the Firebase logging fails.
        val enter: UsageEvent = UsageEvents.createItemEnterEvent(
            feedItem,
            sectionState,
            source,
            tabNumber,
            closingDetailForOtherItem
        )
        enter.submit(true)

        // Log an event to our analytics service.
        val itemViewed = Bundle()
        // item_id and source are always put, even when null, while item_name and content_type are
        // added only when present.
        itemViewed.putString("item_id", feedItem.id)
        itemViewed.putString("source", source)
        if (feedItem.title != null) {
            itemViewed.putString("item_name", feedItem.title)
        }
        if (feedItem.type != null) {
            itemViewed.putString("content_type", feedItem.type)
        }
        itemViewed.putString("webview_user_agent", sourceUrl)
        AppSessionManager.instance.firebaseAnalytics.logEvent(
            "view_item",
            itemViewed
        )
    }

    @JvmStatic
    fun logItemViewed(
        feedItem: FeedItem,
        sectionState: Section?,
        used: Boolean,
        sectionPosition: Int,
        tabNumber: Int,
        timeSpent: Long,
        fullscreenUrl: String?,
        isVideo: Boolean,
        touchCount: Int,
        closingDetailForOtherItem: Boolean
    ) {
        // touchCount is passed as createItemEvent's page number, so -1 leaves page_num out there;
        // the tabNumber check below can still set it.
        val event = UsageEvents.createItemEvent(
            UsageEvent.EventCategory.item,
            UsageEvent.EventAction.viewed,
            sectionState,
            feedItem,
            null,
            touchCount
        )
        if (feedItem.isSection) {
            event[UsageEvent.CommonEventData.method] =
                feedItem.section?.remoteid
        }
        // success is logged as 1 only when used is true and left out otherwise.
        if (used) {
            event[UsageEvent.CommonEventData.success] = 1
        }
        event[UsageEvent.CommonEventData.flip_count] = sectionPosition
        event[UsageEvent.CommonEventData.nav_from] = fullscreenUrl
        // time_spent is logged only when positive, and page_num only when tabNumber is above zero.
        if (timeSpent > 0L) {
            event[UsageEvent.CommonEventData.time_spent] = timeSpent
        }
        if (tabNumber > 0) {
            event[UsageEvent.CommonEventData.page_num] = tabNumber
        }
        if (isVideo) {
            event[UsageEvent.CommonEventData.tap_count] = 1
        }
        if (closingDetailForOtherItem || feedItem.isPromoted) {
            event[UsageEvent.CommonEventData.promoted] = true
        }
        val index = if (sectionState != null) sectionState.indexOfItem(feedItem) else null
        if (index != null && index >= 0) {
            // Log the item's position in its section
            event[UsageEvent.CommonEventData.view_count] = index
        }
        if (feedItem.isPhantomFollow) {
            event[UsageEvent.CommonEventData.phantom_follow] = true
        }
        event.submit(true)
    }

    /**
     * Forwards to logItemViewed with page number 1, isVideo false and touch count -1. Traced
     * through: createItemEvent gets -1 and skips page_num, then logItemViewed sees 1 > 0 and logs
     * page_num 1, and tap_count is never set.
     */
    fun logItemViewedDefaults(
        feedItem: FeedItem,
        sectionState: Section?,
        used: Boolean,
        sectionPosition: Int,
        timeSpent: Long,
        fullscreenUrl: String?,
        isVideo: Boolean,
        touchCount: Int
    ) {
        // Bit 0x400 of touchCount selects the default (false) for closingDetailForOtherItem
        logItemViewed(
            feedItem,
            sectionState,
            used,
            sectionPosition,
            1,
            timeSpent,
            fullscreenUrl,
            false,
            -1,
            if ((touchCount and 0x400) != 0) false else isVideo
        )
    }
}
