/*
 * Records how long a user spends in a feed section and which items they actually saw, and turns
 * that into usage events. A `SectionTracker` starts timing in `trackSectionEnter`. While the
 * section is open, `updateFromFeedItems` and `updateItems` keep a set of item impressions in the
 * current `SectionSession`; when an impression leaves the visible list, `reconcileItems` reports
 * it through `trackItemDisplay`. `trackSectionView` closes the visit: it sends the section
 * summary, flushes every remaining impression and then swaps in a fresh session. The calls
 * therefore need the order enter, then updates, then view.
 */
package unnamed

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent
import kotlin.time.Duration.Companion.hours

/**
 * `pendingSection` and `pendingItem` describe the item that led into this section; they are logged
 * at enter and again at view, and then cleared.
 */
class SectionTracker(
        val isPaginated: Boolean = false,
        val isCarousel: Boolean = false,
        val sourceSection: Section? = null,
        var pendingSection: Section? = null,
        var pendingItem: FeedItem? = null) {

    /**
     * Taken once, when the tracker is built, so clearing `pendingItem` later does not change
     * whether events are marked promoted.
     */
    val isPromoted = pendingItem?.isPromoted ?: false
    /**
     * Replaced wholesale at the end of `trackSectionView`, so every counter and impression inside
     * it belongs to one visit.
     */
    var session = SectionSession()

    /**
     * Does nothing unless the session was started; a positive `pauseStart` means a pause is in
     * progress, and its length so far is added to `pausedTotal` before the running flag is
     * dropped.
     */
    fun stopTimer() {
        session.run {
            if (isStarted) {
                if (pauseStart > 0) {
                    pausedTotal += SystemClock.elapsedRealtime() - pauseStart
                }
                isTimerRunning = false
            }
        }
    }

    /**
     * Sends the end-of-visit summary, logs the pending item, flushes all open item impressions and
     * resets the session; nothing in the old session is reported again after this returns.
     */
    fun trackSectionView(section: Section, source: String) {
        val tocSection = section.toc
        if (session.isTimerRunning) {
            stopTimer()
        }
        // Paginated feeds count pages as items added through `reconcileItems`; otherwise the
        // zero-based page number is shifted, so `pageNumber` 2 gives 3.
        val totalPages = if (isPaginated) {
            session.itemsAdded
        } else {
            session.pageNumber + 1
        }
        // A session that was never started (`startTime` 0) or a total above twelve hours yields
        // -1. For example, start 1000, now 61000, paused 5000 and prior 0 give 55000 ms.
        val timeSpent = if (
                session.startTime > 0 &&
                (SystemClock.elapsedRealtime() -
                        session.startTime - session.pausedTotal + session.priorTime <= 12.hours.inWholeMilliseconds)) // More than 12 hours, we can't trust this
            SystemClock.elapsedRealtime() - session.startTime - session.pausedTotal + session.priorTime
        else
            -1L

        val eventBuilder = UsageEvent.create(UsageEvent.EventAction.viewed, UsageEvent.EventCategory.section)
        eventBuilder.set(UsageEvent.CommonEventData.section_id, tocSection.remoteid)
                .set(UsageEvent.CommonEventData.target_id, sourceSection?.toc?.remoteid)
                .set(UsageEvent.CommonEventData.partner_id, section.partnerId)
                .set(UsageEvent.CommonEventData.item_density_override, section.prominenceOverride)
                .set(UsageEvent.CommonEventData.ad_type, section.label)
                .set(UsageEvent.CommonEventData.referring_section_id, section.sourceName)
                .set(UsageEvent.CommonEventData.nav_from, source)
                .set(UsageEvent.CommonEventData.type, tocSection.feedType)
                .set(UsageEvent.CommonEventData.layout_time_spent, SystemClock.elapsedRealtime() - session.startTime - session.pausedTotal)
                .set(UsageEvent.CommonEventData.tap_count, session.tapCount)
                .set(UsageEvent.CommonEventData.number_items, session.displayedItems.size)
                .set(UsageEvent.CommonEventData.flip_count, totalPages)
                .set(UsageEvent.CommonEventData.view_count, session.viewedIds?.size ?: session.viewCount)
                .set(UsageEvent.CommonEventData.method, method)
        if (isPromoted) {
            eventBuilder.set(UsageEvent.CommonEventData.promoted, true)
        }
        if (isPaginated) {
            eventBuilder.set(UsageEvent.CommonEventData.success, if (session.hasEndOfFeed) 1 else 0)
        }
        // A -1 result leaves `time_spent` off the event entirely instead of sending a negative
        // value.
        if (timeSpent < 0) {
            if (FlipLogger.main.isEnabled) {
                Log.w(FlipLogger.tag, "time_spent in section is too high/low to be accurate")
            }
        } else {
            eventBuilder.set(UsageEvent.CommonEventData.time_spent, timeSpent)
        }

        session.filter?.let { eventBuilder.set(UsageEvent.CommonEventData.filter, it) }
        eventBuilder.submit()

        // Logged only if an entering item was supplied; clearing both pending fields afterwards
        // keeps the item view from being reported twice by this tracker.
        pendingItem?.let {
            UsageEvents.logItemViewedDefaults(
                    it,
                    pendingSection,
                    isPaginated && session.hasEndOfFeed,
                    totalPages,
                    timeSpent,
                    source,
                    isPromoted, 0)
        }
        pendingSection = null
        pendingItem = null

        // End-of-feed is sent only for paginated sections in which `updateFromFeedItems` saw an
        // `AdRow`.
        if (session.hasEndOfFeed && isPaginated) {
            val eob = UsageEvents.createSectionEvent(UsageEvent.EventCategory.general, UsageEvent.EventAction.end_of_feed, section)
            eob.set(UsageEvent.CommonEventData.method, "never_load_more")
            eob.submit()
        }

        // An empty list makes `reconcileItems` treat every open impression as gone, so each one
        // gets its display event. This must run before the session is replaced, because it reads
        // and updates `session`.
        updateItems(section, source, listOf())
        session = SectionSession()
    }

    /**
     * For example, a carousel opened from a source whose feed type is "topic" gives
     * "home_carousel|topic"; with no source section it gives "single_section" alone.
     */
    val method get() = (if (isCarousel) "home_carousel" else "single_section") + (sourceSection?.let { "|" + it.toc.feedType } ?: "")

    /**
     * Marks the session started and stamps `startTime`, which `trackSectionView` later subtracts
     * from; an enter event and an analytics bundle are sent straight away.
     */
    fun trackSectionEnter(section: Section, source: String) {
        val tocSection = section.toc
        session.isStarted = true
        session.startTime = SystemClock.elapsedRealtime()

        val eventBuilder = UsageEvents.createSectionEvent(UsageEvent.EventCategory.section, UsageEvent.EventAction.enter, section)
        eventBuilder.set(UsageEvent.CommonEventData.target_id, sourceSection?.toc?.remoteid)
                .set(UsageEvent.CommonEventData.nav_from, source)
                .set(UsageEvent.CommonEventData.method, method)
        if (isPromoted) {
            eventBuilder.set(UsageEvent.CommonEventData.promoted, true)
        }
        eventBuilder.submit(true)

        // The entering item is logged with fixed defaults (no extra data, -1, false) and also
        // handed to `FeedItemTracker`.
        pendingItem?.let { feedItem ->
            UsageEvents.logItemView(feedItem, pendingSection, source, null, -1, false)
            FeedItemTracker.track(feedItem)
        }

        // do analytics stuff
        val params = Bundle().apply {
            putString("item_id", tocSection.remoteid)
            putString("source", source)
            // Title and feed type are added only when present, so the bundle may hold just the id
            // and source.
            section.titleForDisplay?.let {
                putString("item_name", it)
            }
            tocSection.feedType?.let {
                putString("content_type", it)
            }
        }
        AppSessionManager.instance.firebaseAnalytics.logEvent("section_enter", params)
    }

    /**
     * Adds child remote ids to the impression whose feed item equals `section`, skipping items
     * with no id; nothing happens if no such impression is open.
     */
    fun addRemoteIds(feedItems: List<FeedItem>, section: FeedItem) {
        session.impressions.find { it.feedItem == section }?.let {
            it.viewedItems.addAll(feedItems.mapNotNull { it.remoteid })
        }
    }

    fun trackPageboxDisplay(section: Section?, recommendedTopicsItem: FeedItem, pageNumber: Int) {
        // Membership in `pageboxItems` makes this fire once per item per session, whatever page it
        // appears on.
        if (!session.pageboxItems.contains(recommendedTopicsItem)) { // don't count multiple times
            session.pageboxItems.add(recommendedTopicsItem)
            val sectionId = section?.toc?.remoteid
            val eventBuilder = UsageEvent.create(UsageEvent.EventAction.pagebox_display, UsageEvent.EventCategory.section)
                    .set(UsageEvent.CommonEventData.section_id, sectionId)
                    .set(UsageEvent.CommonEventData.display_style, "pageboxCarousel")
                    .set(UsageEvent.CommonEventData.type, "recommended_topic_magazines")
                    .set(UsageEvent.CommonEventData.number_items, recommendedTopicsItem.items?.size)
                    .set(UsageEvent.CommonEventData.page_num, pageNumber)
            eventBuilder.submit()
        }
    }


    /**
     * Sends one `display_item` event per feed item per session, because `displayedItems` filters
     * out repeats. `timeSpent` comes from the caller, normally the age of the impression.
     */
    fun trackItemDisplay(section: Section, feedItem: FeedItem, source: String, timeSpent: Long,
                         additionalMagazineTopics: LinkedHashSet<String>, impressionAlreadyLogged: Boolean) {
        if (feedItem.isSyntheticSectionCover) {
            return // Synthetic section covers are not tracked as displayed items
        }
        if (!session.displayedItems.contains(feedItem)) {
            session.displayedItems.add(feedItem)
            val tocSection = section.toc
            // try to find original item
            var resolvedItem = feedItem.primaryItem
            // The source map uses the original of the primary item, while item id, URL and type
            // below come from the displayed item itself.
            resolvedItem = resolvedItem.findOriginal()
            val sourceMap = mapOf(
                    "id" to resolvedItem.id,
                    "service_id" to resolvedItem.service
            )

            val eventBuilder = UsageEvent.create(UsageEvent.EventAction.display_item, UsageEvent.EventCategory.section)
            eventBuilder.set(UsageEvent.CommonEventData.section_id, tocSection.remoteid)
            if (feedItem.isSection) {
                eventBuilder.set(UsageEvent.CommonEventData.method, feedItem.section?.remoteid)
            }
            // When an impression was already logged for this item, the style is forced to story
            // roundup instead of being resolved from the item.
            if (impressionAlreadyLogged) {
                eventBuilder.set(UsageEvent.CommonEventData.display_style, UsageEvent.DisplayStyle.story_roundup)
            } else {
                eventBuilder.set(UsageEvent.CommonEventData.display_style, DisplayStyleHelper.getDisplayStyle(feedItem))
            }

            feedItem.flipAttributionItem?.magazineSectionLink?.let {
                eventBuilder.set(UsageEvent.CommonEventData.magazine_id, it.remoteid)
            }
            if (feedItem.primaryItem.piped) {
                eventBuilder.set(UsageEvent.CommonEventData.piped, true)
            }
            eventBuilder.set(UsageEvent.CommonEventData.partner_id, section.partnerId)
            eventBuilder.set(UsageEvent.CommonEventData.server_properties, feedItem.findAdditionalUsage())
                    .set(UsageEvent.CommonEventData.referring_section_id, section.sourceName)
            var feedType = feedItem.type
            // Section items report the feed type of the section they point to, falling back to
            // "section" when that is null.
            if (feedItem.type == "section") {
                feedType = feedItem.section?.feedType ?: feedItem.type
            }
            if (isPromoted || feedItem.isPromoted)
                eventBuilder.set(UsageEvent.CommonEventData.promoted, true)

            // The ad's line item id and creative id are each set only when the holder, the ad and
            // the id are all non-null.
            val adHolder: AdHolder? = feedItem.adHolder
            if (adHolder != null) {
                val ad = adHolder.ad
                if (ad != null) {
                    val lineItemId = ad.lineItemId
                    if (lineItemId != null) {
                        eventBuilder.set(UsageEvent.CommonEventData.line_item_id, lineItemId)
                    }
                }
            }

            val creativeAd = feedItem.adHolder
            if (creativeAd != null) {
                val ad = creativeAd.ad
                if (ad != null) {
                    val creativeId = ad.creativeId
                    if (creativeId != null) {
                        eventBuilder.set(UsageEvent.CommonEventData.item_sponsored_campaign, creativeId)
                    }
                }
            }

            if (feedItem.paywall) {
                eventBuilder.set(UsageEvent.CommonEventData.paywall, true)
            }

            eventBuilder
                    .set(UsageEvent.CommonEventData.item_type, feedType)
                    .set(UsageEvent.CommonEventData.item_id, feedItem.id)
                    .set(UsageEvent.CommonEventData.url, feedItem.sourceURL)
                    .set(UsageEvent.CommonEventData.item_partner_id, feedItem.partnerID)
            // Discovery modules report their own type and child count instead of the section's
            // feed type.
            if (feedItem.isDiscoMod) {
                eventBuilder.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.discovery_module)
                        .set(UsageEvent.CommonEventData.number_items, feedItem.items?.size)
            } else {
                eventBuilder.set(UsageEvent.CommonEventData.type, tocSection.feedType)
            }
            eventBuilder.set(UsageEvent.CommonEventData.source, sourceMap)
                    .set(UsageEvent.CommonEventData.nav_from, source)
                    .set(UsageEvent.CommonEventData.time_spent, timeSpent)
            // Topics are joined with the default ", " separator; an empty set leaves the field
            // off.
            if (additionalMagazineTopics.isNotEmpty()) {
                eventBuilder.set(UsageEvent.CommonEventData.magazine_list, additionalMagazineTopics.joinToString { it })
            }
            // A negative index means the section no longer holds the item, so no position is sent.
            val index = section.indexOfItem(feedItem)
            if (index >= 0) {
                eventBuilder.set(UsageEvent.CommonEventData.view_count, index)
            }
            if (feedItem.isPhantomFollow) {
                eventBuilder.set(UsageEvent.CommonEventData.phantom_follow, true)
            }
            eventBuilder.submit(true)
            // The shown count is read, increased and written back on every rate-me display. A
            // stored 2 sends 3 and then stores 3.
            if (feedItem.isRateMe) {
                var numberTimesShown = AppPreferences.prefs().getInt("rate_me_shown_count", 0)
                numberTimesShown += 1 // increment count
                val rateEvent = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.alert)
                rateEvent.set(UsageEvent.CommonEventData.type, "rate_app")
                rateEvent.set(UsageEvent.CommonEventData.number_items, numberTimesShown)
                rateEvent.submit()

                // update count in prefs
                AppPreferences.prefs().edit().putInt("rate_me_shown_count", numberTimesShown).apply()
            }
        }
    }

    /**
     * Child items of a discovery module are tracked as nested impressions inside their parent's
     * impression. Children that drop out are reported just as top-level items are.
     */
    fun updateDiscoModItems(discoModItems: List<FeedItem>, section: FeedItem, sectionState: Section, navFrom: String) {
        // Do matching here
        session.impressions.find { it.feedItem == section }?.let {
            it.sections = reconcileItems(discoModItems, sectionState, navFrom, it.sections)
            it.viewedItems.addAll(discoModItems.mapNotNull { it.remoteid })
        }
    }

    /**
     * Synchronized because it reads and replaces `session.impressions`; `updateFromFeedItems` and
     * `trackSectionView` both pass through here.
     */
    @Synchronized
    fun updateItems(section: Section, navFrom: String, feedItems: List<FeedItem>) {
        session.impressions = reconcileItems(feedItems, section, navFrom, session.impressions)

        // Special handling for interactive grid for multiple card items
        for (impression in session.impressions) {
            val item = impression.feedItem
            val discoModItems = item.items
            // Only grid-style discovery modules with a non-null child list get their children
            // tracked individually.
            if (item.isDiscoMod && item.discoModStyle == DiscoveryModuleType.GRID && discoModItems != null) {
                updateDiscoModItems(discoModItems, item, section, "discovery_module_grid")
            }
        }
    }

    /**
     * Diffs the new visible list against the open impressions. For old {A, B} and new [B, C]: A is
     * reported and its nested impressions with it, B keeps its impression and start time, and C
     * gets a new impression, making `added` 1.
     */
    fun reconcileItems(feedItems: List<FeedItem>, section: Section, navFrom: String, impressions: Set<ItemImpression>): Set<ItemImpression> {
        val stopList = impressions.filterNot { feedItems.contains(it.feedItem) }
        stopList.forEach {
            val feedItem = it.feedItem

            val viewedItems = it.viewedItems
            trackItemDisplay(section, feedItem, it.navFrom, SystemClock.elapsedRealtime() - it.startTime, viewedItems, it.impressionLogged)
            // Clears the collected ids once they have been passed to the display event.
            viewedItems.clear()
            it.sections.forEach { stopItem ->
                trackItemDisplay(section, stopItem.feedItem, stopItem.navFrom, SystemClock.elapsedRealtime() - stopItem.startTime, stopItem.viewedItems, stopItem.impressionLogged)
            }
            // Nested impressions are reported once together with their parent and then dropped.
            it.sections = setOf()
        }

        var added = 0
        val newImpressions = feedItems.map {
            // Reusing the existing impression keeps its original `startTime`, so time spent covers
            // the item's whole time on screen.
            val result = impressions.find { impression ->  impression.feedItem == it } ?: run {
                added++
                ItemImpression(it, navFrom)
            }
            result
        }.toSet()

        // This is the count `trackSectionView` reports as pages for paginated sections.
        session.itemsAdded += added
        return newImpressions
    }

    @Synchronized
    fun updateFromFeedItems(section: Section, source: String, modules: List<*>) {
        // The presence of any `AdRow` marks that the feed reached its end; ad list items are
        // then left out of the tracked items.
        modules.firstOrNull { it is AdRow }?.let {
            session.hasEndOfFeed = true
        }
        val feedModules = modules.filterNot { it is AdRow }
        // Each module type yields its feed items; unknown module types add nothing, so their items
        // are never tracked.
        val feedItems = feedModules.flatMap {
            when (it) {
                is ItemsProvider -> it.items.map { (it as ValidItem).meta.item }
                is ListItemViewModel -> listOf(it.item.meta.item)
                is StoryboardAdItem -> listOf(it.item)
                else -> emptyList()
            }
        }
        updateItems(section, source, feedItems)
    }

    companion object {
        /** Section-wide events such as [SectionTimeSpentEvent]. */
        @JvmField
        val sectionEvents = RxBus()
    }

}
