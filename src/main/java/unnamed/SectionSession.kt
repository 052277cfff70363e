/*
 * The counters, timing and open item impressions of one visit to a section, kept by SectionTracker
 * and replaced by a fresh one when the visit is reported.
 */
package unnamed

import flipboard.model.FeedItem

class SectionSession {
    var isStarted = false
    var isTimerRunning = false
    var startTime = 0L
    var pauseStart = 0L
    var pausedTotal = 0L
    var priorTime = 0L
    var pageNumber = 0
    var itemsAdded = 0
    var tapCount = 0
    var viewCount = 0
    var viewedIds: MutableSet<String>? = null
    var hasEndOfFeed = false
    var filter: String? = null
    val displayedItems = HashSet<FeedItem>()
    val pageboxItems = HashSet<FeedItem>()
    var impressions: Set<ItemImpression> = emptySet()
    /** Ads that scrolled into view during the visit (SectionListState). */
    @JvmField
    var adsSeen = 0
}
