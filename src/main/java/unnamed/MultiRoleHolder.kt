/*
 * Packs many small, unrelated behaviours into one class. The `kind` byte chosen at construction
 * decides what `target` holds and which interface method is meaningful, and each method casts
 * `target` to the type that kind expects. `accept` routes events to views, the related-items list,
 * user-state sync, video playback and search text. `apply` turns search text into a suggestion
 * stream, an HTTP response into cached file bytes, or a metric into a follower-count string. The
 * remaining members each work on one fixed target type: opening a database, domain history, shared
 * preferences, snapshot observation, barcode encoding and menu panels.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import com.flipboard.customFeed.WebDomainHistoryDatabase
import com.google.ads.interactivemedia.v3.impl.data.AdData
import com.google.ads.interactivemedia.v3.internal.zzags
import com.google.ads.interactivemedia.v3.internal.zzagw
import com.google.android.gms.internal.playcore_hsdp.zzg
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory

import flipboard.gui.UsernameTextInput
import flipboard.gui.section.item.SectionLinkItemView
import flipboard.gui.section.item.VideoAdItemView
import flipboard.model.Metric
import flipboard.model.UserCommsItem
import flipboard.model.UserState

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.EnumMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * `kind` is fixed for the object's life and picks the branch in accept, apply, equals, hashCode
 * and toString. `target` is mutable only so runAndWatch can swap a promoted manager in place.
 * Calling a method whose branch expects another target type fails at its cast.
 */
class MultiRoleHolder private constructor(
    val kind: Byte,
    var target: Any?) : ValueMapper<Any?, Any?>, ThrowingConsumer<Any?>, ItemFilter2<Any?>,
    ValueSource, MenuCallback, BarcodeWriter, Holder, zzg {
    /**
     * Kind 25 gets the shared domain-history database, so recordDomain, findDomains and
     * recentDomains can use it. Every other kind passed here gets a fresh EAN-13 writer, which
     * encodeBarcode delegates to.
     */
    constructor(kind: Byte) : this(kind,
        when(kind) {
            25.toByte() -> WebDomainHistoryDatabase.instance
            else -> Ean13BarcodeWriter(0.toByte())
        })
    /**
     * The WebView becomes the target under kind 26; the null check runs only after the primary
     * constructor has stored it.
     */
    constructor(webView: WebView, options: BridgeOptions): this(26, webView) {
        Guards.checkNotNull(webView, "WebView is null")
    }

    constructor(t: Any?, kind: Byte): this(kind, t)
    /**
     * Kind 4 wraps the named preferences file, opened in mode 0, which readString, writeString and
     * removeKey operate on.
     */
    constructor(context: Context, prefName: String) : this(4, context.getSharedPreferences(prefName, 0))
    /**
     * The fling decay's physical coefficient grows linearly with screen density, so the same
     * gesture decays over the same physical distance on denser screens.
     */
    constructor(density: ScreenDensity) : this(7, FlingDecay(0).apply {
        friction = FlingDefaults.friction
        physicalCoefficient = density.density() * 386.0878F * 160.0F * 0.84F
    })
    constructor(kind: Byte, flag: Boolean) : this(kind, null)
    constructor(helper: OpenHelper) : this(10, helper)
    /**
     * Zero core threads, an unbounded maximum and a SynchronousQueue mean every task is handed
     * straight to a thread. An idle thread is reused if one exists, otherwise a new one is
     * created, and idle threads exit after 60 seconds.
     */
    constructor(factory: WorkerThreadFactory) : this(11,
        ThreadPoolExecutor(
            0, Int.MAX_VALUE,
            60L, TimeUnit.SECONDS, SynchronousQueue(), factory))
    constructor(x: Float, y: Float): this(20, FloatSpring(x, y))

    /**
     * Compares the requested name against the helper's configured name before opening. A null
     * configured name means in-memory, so only ":memory:" is accepted. Otherwise either the full
     * paths or the last path segments must match. For example, configured "/data/db/app.db" and
     * requested "app.db" share the segment "app.db" and open.
     */
    override fun open(fileName: String): DatabaseConnection? {
        val helper = target as OpenHelper
        val databaseName = helper.databaseName
        if (databaseName == null) {
            // A helper with no name can't back a file database, so any file name is refused here.
            if (fileName != ":memory:") {
                Errors.failRequest("This driver is configured to open an in-memory database but a file-based named '" +
                        fileName + "' was requested.")
                return null
            }
        } else if (databaseName != fileName &&
            databaseName.substringAfterLast('/') != fileName.substringAfterLast('/')) {
            MessageFailures.raise("This driver is configured to open a database named '", helper.databaseName,
                "' but '", fileName, "' was requested.")
            return null
        }
        // A successful match always opens the helper's writable database, whatever name was
        // passed.
        return HelperConnection(helper.writableDatabase())
    }

    override fun accept(t: Any?) {
        when(kind) {
            // For kind 1 the consumed value must be a Boolean: true shows the pinned tag, false
            // removes it from layout with GONE.
            1.toByte() -> SectionLinkItemView.getPinnedTagOf((target as SectionLinkItemView))
                .setVisibility(if (t as Boolean) View.VISIBLE else View.GONE)
            // The adapter is attached to the pager before refresh is called, so the refresh
            // reaches a pager that is already bound to it.
            9.toByte() -> CarouselPresenter.carouselViewOf(target as CarouselPresenter).apply {
                val adapter = viewAdapter
                viewPager.setAdapter(adapter)
                adapter.refresh()
            }
            12.toByte() -> GradientOverlayOwner.peekGradientOverlayView((target as GradientOverlayOwner))
                .setVisibility(View.VISIBLE)
            15.toByte() -> {
                val event = t as ItemEvent
                val m = target as RelatedItemsTracker
                // `active` decides both branches below: shown events act only when active, hidden
                // events only when inactive.
                val full = event.active
                when(event) {
                    is ItemShownEvent -> if (full) {
                        val shownItem = event.item
                        // Items rejected by the filter are skipped, and so is the source item
                        // itself, so it never lists itself as related.
                        if (!m.filter.isExcluded(shownItem) && shownItem != m.sourceItem) {
                            // A container item contributes each of its children; an item with a
                            // null child list contributes only itself.
                            for (item in shownItem.items ?: listOf(shownItem)) {
                                val entry = RelatedItemsTracker.toEntry(item)
                                if (entry != null) {
                                    val adapter = m.adapter
                                    @Suppress("UNCHECKED_CAST")
                                    val rows = adapter.rows as ArrayList<Any?>
                                    rows.add(RelatedEntryRow(entry))
                                    // Each row is appended at the end, so its index is always size
                                    // minus one at the moment of insertion.
                                    adapter.notifyItemInserted(rows.size - 1)
                                }
                            }
                        }
                    }
                    is ItemHiddenEvent -> if (!full) m.reset()
                    else -> {}
                }
            }
            17.toByte() -> (t as UserState).let { state ->
                (target as UserSyncManager).run {
                    // Any successful state ends with SYNC_SUCCEEDED, whichever of the three
                    // branches ran. A failed state goes to the error path, carrying the server's
                    // message.
                    if (state.success) {
                        if (state.empty()) {
                            // An empty state clears the local copy only if one exists, so clearing
                            // twice is avoided.
                            if (currentState != null)
                                replaceState(null)
                        } else if (state.getRevision() <
                            (currentState?.getRevision() ?: -1)) {
                            replaceState(null)
                        } else
                            applyState(state)
                        updateSyncStatus(SyncStatus.SYNC_SUCCEEDED)
                    } else
                        SyncErrors.throwRuntime(state.errormessage)
                }
            }
            18.toByte() -> {
                val comms = t as UserCommsItem
                (target as ValueListener).onValue(comms)
            }
            19.toByte() -> (target as UsernameTextInput).let { view ->
                view.validate()
                view.onStateChanged.invoke()
            }
            22.toByte() -> (t as PlaybackEvent).let { event ->
                when (event.value as PlaybackState?) {
                    // Stopping, pausing and completing all reset the video the same way.
                    PlaybackState.STOPPED, PlaybackState.PAUSED, PlaybackState.COMPLETED ->
                        (target as VideoAdItemView).resetVideo()
                    PlaybackState.BUFFERING -> VideoAdItemView.progressBarOf((target as VideoAdItemView))
                        .setVisibility(View.VISIBLE)
                    PlaybackState.PREPARED -> (target as VideoAdItemView).apply event@{
                        // A saved position of zero or below means there is nothing to restore, so
                        // preparation leaves playback where it is.
                        if (savedPosition <= 0) return@event
                        val videoView = VideoAdItemView.videoViewOf(this)
                        val position = (target as VideoAdItemView).savedPosition
                        // The seek locks on the video view, so it can't interleave with other code
                        // holding the same lock on its media player.
                        synchronized(videoView) {
                            videoView.mediaPlayer?.seekTo(position)
                        }
                        (target as VideoAdItemView).savedPosition = -1
                    }
                    PlaybackState.ERROR -> {
                        ErrorReporter.report(null, IllegalStateException("Error playing video"))
                        (target as VideoAdItemView).feedItem?.apply {
                            // The fallback is shown only when the item has a poster image to fall
                            // back to; without one, the error is just reported.
                            if (posterImage != null)
                                (target as VideoAdItemView).showFallback()
                        }
                    }
                    else -> {}
                }
            }
            else ->
                ((t as CharSequence).let { s ->
                    (target as ViewHistoryActionBar).searchTextChangedCallback?.invoke(s.toString())})
        }
    }

    override fun apply(t: Any?): Any? {
        return when(kind) {
            // The text is trimmed first, so "cat " and "cat" count as the same query and the
            // second causes no new request.
            0.toByte() ->  (t as CharSequence).toString().trim().let { keyword ->
                (target as SearchSuggestionController).let { display ->
                    var result: Stream = EmptyStream.INSTANCE
                    // The skip flag swallows exactly one change and then resets, and the result
                    // stays an empty stream.
                    if (display.ignoreNextChange)
                        display.ignoreNextChange = false
                    else if (!keyword.equals(display.currentQuery)) {
                        display.currentQuery = keyword
                        if (keyword.isNotEmpty()) {
                            // The flag object is shared by the success callbacks and the fallback,
                            // so both see the same request's active state.
                            val weakTracker = RequestFlag()
                            weakTracker.active = true
                            display.loadingView.visibility = View.VISIBLE
                            val suggestions = DeviceUtils.api(AppSessionManager.instance)
                                .searchSuggestions(keyword, "autosuggest").observeOn(UiScheduler.get())
                            val tracked = suggestions.withCallbacks(
                                SuggestionCallbacks(keyword, display, weakTracker, 15.toByte()),
                                NoOps.consumer, NoOps.action, NoOps.action
                            )
                            // Only a non-empty new query produces a live stream; an unchanged,
                            // skipped or blank query returns the empty stream.
                            result = FallbackStream(tracked,
                                SuggestionFallback(weakTracker, keyword, display), 0.toByte())
                        } else
                            display.showState(SearchState.SUGGESTIONS)
                    }
                    result
                }
            }
            8.toByte() -> (t as ApiResponse).run {
                var result: Any? = null
                // The response is trusted as a real server reply only if one of the two marker
                // headers is present. Otherwise the error message names a captive login page as
                // the likely cause.
                if (this.raw.headers.names().contains("X-Flipboard-Server") ||
                    this.raw.headers.names().contains("x-amz-meta-flipboard")) {
                    val body = this.body
                    if (body != null) {
                        val loader = target as CachedFileLoader
                        val remoteFile = loader.source
                        val headers = this.raw.headers
                        // `use` closes the response body on every path, including the thrown ones.
                        result = body.use {
                            when (this.raw.code) {
                                200 -> {
                                    // Download into a temp file first so a failed transfer never replaces the cache
                                    val tempFile = File(loader.cacheFile.toString() + ".temp")
                                    StreamSink(FileOutputStream(tempFile, false), IoTimeout()).use { sink ->
                                        body.source().readAll(sink)
                                    }
                                    // The old cache is deleted before the rename, and a failed
                                    // rename throws. A partly written temp file is left behind,
                                    // but it never replaces the cache.
                                    if (loader.cacheFile.exists()) loader.cacheFile.delete()
                                    if (!tempFile.renameTo(loader.cacheFile))
                                        throw IOException("Couldn't rename " + tempFile + " to " + loader.cacheFile)
                                    AppPreferences.get().edit().apply {
                                        // Each validator is either stored or removed, so a missing
                                        // header never leaves a stale ETag or date paired with the
                                        // new file.
                                        val etag = headers.get("Etag")
                                        if (etag != null)
                                            putString(loader.etagKey, etag)
                                        else
                                            remove(loader.etagKey)
                                        val lastModified = headers.get("Last-Modified")
                                        if (lastModified != null)
                                            putString(loader.lastModifiedKey, lastModified)
                                        else
                                            remove(loader.lastModifiedKey)
                                        // The cache key is saved with the validators, tying the
                                        // stored file to the key it was fetched for.
                                        putString(loader.cacheKeyPref, loader.cacheKey)
                                        this.apply()
                                    }
                                    val log = CachedFileLoader.log
                                    if (log.enabled) {
                                        Log.d(if (log == DebugLog.DEFAULT) DebugLog.TAG else DebugLog.TAG + ": " + log.name,
                                            "[" + remoteFile.filename + "] File fetched")
                                    }
                                    FileBytes(loader.readCachedBytes())
                                }
                                304 -> {
                                    val log = CachedFileLoader.log
                                    if (log.enabled) {
                                        Log.d(if (log == DebugLog.DEFAULT) DebugLog.TAG else DebugLog.TAG + ": " + log.name,
                                            "[" + remoteFile.filename + "] File fetched, but not modified")
                                    }
                                    // A 304 keeps the cached bytes but touches the file's modified
                                    // time, marking the cache as freshly confirmed.
                                    loader.cacheFile.setLastModified(System.currentTimeMillis())
                                    FileBytes(loader.readCachedBytes())
                                }
                                // A 418 carries its reason in a header; a missing or blank reason
                                // falls back to a fixed maintenance message.
                                418 -> throw IOException(headers.get("X-Flipboard-Reason")?.takeIf {
                                    !it.isBlank() } ?: "Service down for maintenance")
                                else -> throw IOException("Unexpected HTTP response")
                            }
                        }
                    } else Errors.illegalState("Response body is null")
                } else Errors.illegalState("Response does not have Flipboard headers, must have been captured by a login screen on the network")
                result
            }
            else -> ((t as MetricItem).metric as Metric?)?.let { metric ->
                MetricFormatter.formatFollowerCount((target as MetricBinder).view.context, metric)
            } ?: ""
        }
    }

    /**
     * Reads the most recent entry for the domain, then writes a new entry with its visit count
     * plus one. A first visit, or a stored null count, starts at 1; two earlier visits give 3.
     */
    suspend fun recordDomain(domain: String) {
        val dao = (target as WebDomainHistoryDatabase).webDomainDao()
        val existing: List<WebDomainEntry> =
            DatabaseCalls.runQuery(dao.database, true, false, DomainLookupBlock(domain, 10.toByte()))
        val latest = existing.firstOrNull()
        var visits = 1L
        if (latest != null) {
            val previous = latest.visits
            if (previous != null) {
                visits = 1L + previous
            }
        }
        val entry = WebDomainEntry(domain, visits)
        DatabaseCalls.runQuery(dao.database, false, true, DomainInsertBlock(dao, entry, 18.toByte()))
    }

    suspend fun findDomains(query: String, limit: Int): List<String> {
        val dao = (target as WebDomainHistoryDatabase).webDomainDao()
        val recent: List<WebDomainEntry> =
            DatabaseCalls.runQuery(dao.database, true, false, RecentDomainsBlock(150))
        return recent
            .filter {
                it.domain.contains(query, false) &&
                    !AppConfig.current().muteImmuneDomainList.contains(it.domain)
            }
            .take(limit)
            .map { it.domain }
    }

    suspend fun recentDomains(limit: Int): List<String> {
        val dao = (target as WebDomainHistoryDatabase).webDomainDao()
        val recent: List<WebDomainEntry> =
            DatabaseCalls.runQuery(dao.database, true, false, RecentDomainsBlock(limit))
        // The limit is passed to the query itself, so at most `limit` domains come back in the
        // order the query returns them.
        return recent.map { it.domain }
    }

    fun readString(key: String): String? {
        // A missing key yields the empty-string default.
        return (target as SharedPreferences).getString(key, "")
    }

    // A failed commit is retried once
    fun writeString(key: String, value: String?) {
        val editor = (target as SharedPreferences).edit()
        editor.putString(key, value)
        if (!editor.commit()) {
            editor.commit()
        }
    }

    fun removeKey(key: String) {
        // Uses the same single retry as writeString: a second commit runs only when the first
        // reports failure.
        val editor = (target as SharedPreferences).edit()
        editor.remove(key)
        if (!editor.commit()) {
            editor.commit()
        }
    }

    /**
     * Kind 28 delegates equality and hashing to the same library class pair; every other kind
     * keeps identity semantics.
     */
    override fun equals(other: Any?): Boolean {
        return when(kind) {
            28.toByte() -> if (other != null) zzags.a(this, other) else false
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when(kind) {
            28.toByte() -> zzagw.a(this)
            else -> super.hashCode()
        }
    }

    /**
     * Runs the producer under a read observer for `manager`, so reads made during the call are
     * tracked, and flushes the tracked state afterwards. A disposed holder, whose target is null,
     * fails first.
     */
    fun runAndWatch(
        manager: ObservationScope,
        subscription: Producer
    ): Any? {
        if (target == null) {
            StateChecks.fail("Called runAndWatch on a manager that has been disposed of")
        }

        val single = target as TrackedState
        // A single-channel manager asked to watch a different channel is promoted. Its keys are
        // copied into a multi-channel manager bound to the old channel, then it is disposed and
        // replaced as the target.
        if (single is SingleChannelManager) {
            val channel = single.channel
            if (channel != null && !channel.equals(manager)) {
                val promoted = MultiChannelManager()
                val existingChannel = single.channel
                if (existingChannel == null) {
                    StateChecks.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val extraKeys = single.extraKeys
                val pending = promoted.pending
                if (extraKeys == null) {
                    // With no extra-key set, the lone key is the only subscription to carry over.
                    pending.add(ChannelSubscription(single.key!!, existingChannel))
                } else {
                    val entries = extraKeys.elements
                    val keys = extraKeys.metadata
                    // The last metadata word sits at size minus two.
                    val lastIndex = keys.size - 2
                    // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot
                    for (wordIndex in 0..lastIndex) {
                        var group = keys[wordIndex]
                        // When this masked value equals the constant, the word has no occupied
                        // slot and its eight slots are skipped.
                        val groupPresent = (group.inv() shl 7) and group and -9187201950435737472L
                        if (groupPresent != -9187201950435737472L) {
                            // Words before the last scan 8 slots. The last scans 7: with lastIndex
                            // 2, word 0 gives (-2).inv() = 1, shifted to 0, so 8 slots, while word
                            // 2 gives 0.inv() = -1, shifted to 1, so 7.
                            val slotCount = 8 - ((wordIndex - lastIndex).inv() ushr 31)
                            for (i in 0 until slotCount) {
                                if ((group and 0xffL) < 128L) {
                                    // The slot index maps straight to an element: word 1, slot 3
                                    // reads element 11.
                                    pending.add(ChannelSubscription(entries[(wordIndex shl 3) + i],
                                        existingChannel))
                                }
                                // Shifting by one byte brings the next slot's metadata into the
                                // low eight bits.
                                group = group shr 8
                            }
                            if (slotCount != 8) break
                        }
                    }
                }
                // The copied subscriptions are flushed before the old manager is disposed, so none
                // are lost during the handover.
                promoted.flush()
                single.dispose()
                target = promoted
            }
        }
        return (target as TrackedState).let {
            val key = it.readObserverFor(manager)
            // A read-only snapshot is taken with the observer for `manager`, so reads inside the
            // producer are recorded against it.
            val profiler = SnapshotState.current().takeReadOnly(key)
            it.beginObservation(manager)
            try {
                val parent = profiler.activate()
                try {
                    // The parent snapshot is restored and the read-only one disposed in nested
                    // finally blocks, so both happen even if the producer throws.
                    subscription.invoke()
                } finally {
                    ReadSnapshot.restore(parent)
                }
            } finally {
                profiler.dispose()
            }
        }.apply {
            (target as TrackedState).flush()
        }
    }

    /**
     * The index is ignored; the single spring from the two-float constructor is returned for every
     * position.
     */
    override fun get(index: Int): FloatAnimation = (target as FloatSpring)
    override fun isAvailable(): Boolean = true

    override fun encodeBarcode(
        str: String?,
        format: CodeFormat,
        hints: EnumMap<*, *>?
    ): EncodedMatrix? {
        // UPC-A is encoded as EAN-13 with a leading zero: "012345678905" becomes the 13-digit
        // "0012345678905". Any other format is rejected and yields null.
        return if (format == CodeFormat.UPC_A) (target as Ean13BarcodeWriter).encodeBarcode("0" + str, CodeFormat.EAN_13, hints)
            else {
                Errors.illegalArgument("Can only encode UPC-A, but got $format")
                null
            }
    }

    override fun onMenuItemClick(
        menu: MenuModel,
        item: MenuItem?
    ): Boolean {
        // Always returns false, reporting the click as not handled.
        return false
    }

    override fun togglePanel(menu: MenuModel?) {
        (target as ActionBarHost).apply {
            // A showing overflow menu is closed. Otherwise the menu opens only if preparing the
            // panel succeeds.
            if (decorToolbar.toolbar.isOverflowMenuShowing())
                windowCallback.onPanelClosed(
                    108,
                    menu
                )
            else if (windowCallback.onPreparePanel(
                    0,
                    null,
                    menu
                )
            )
                windowCallback.onMenuOpened(
                    108,
                    menu)
        }
    }
    override fun test(t: Any?): Boolean {
        // True only for update events whose section is the host's own section; the cast means any
        // value that isn't a SectionEvent fails.
        return (t as SectionEvent).section == (target as SectionHost).section && t is SectionUpdatedEvent
    }
    override fun toString(): String {
        return when(kind) {
            // Absent optional values print as defaults rather than null: skippable as false, media
            // size and bitrate as 0, duration as 0.0.
            28.toByte() -> (target as AdData).run {
                val adId = adId()
                val creativeId = creativeId()
                val creativeAdId = creativeAdId()
                val title = title()
                val description = description()
                val contentType = contentType()
                val adWrapperIds = adWrapperIds().toString()
                val adWrapperSystems = adWrapperSystems().toString()
                val adWrapperCreativeIds = adWrapperCreativeIds().toString()
                val adSystem = adSystem()
                val advertiserName = advertiserName()
                val surveyUrl = surveyUrl()
                val dealId = dealId()
                val isLinear = linear()
                val skippable = skippable() ?: false
                val width = width()
                val height = height()
                val vastMediaHeight = vastMediaHeight() ?: 0
                val vastMediaWidth = vastMediaWidth() ?: 0
                val vastMediaBitrate = vastMediaBitrate()?.toInt() ?: 0
                val traffickingParameters = traffickingParameters()
                val clickThroughUrl = clickThroughUrl()
                val duration = duration()?.toDouble() ?: 0.0
                val adPodInfo = adPodInfo().toString()
                val uiElements = uiElements().toString()
                val disableUi = disableUi()
                val skipTimeOffset = skipTimeOffset()
                val companions = companions().toString()
                val universalAdIds = universalAdIds().toString()
                "Ad [adId=$adId, creativeId=$creativeId, creativeAdId=$creativeAdId, title=$title, description=$description, contentType=$contentType, adWrapperIds=$adWrapperIds, adWrapperSystems=$adWrapperSystems, adWrapperCreativeIds=$adWrapperCreativeIds, adSystem=$adSystem, advertiserName=$advertiserName, surveyUrl=$surveyUrl, dealId=$dealId, linear=$isLinear, skippable=$skippable, width=$width, height=$height, vastMediaHeight=$vastMediaHeight, vastMediaWidth=$vastMediaWidth, vastMediaBitrate=$vastMediaBitrate, traffickingParameters=$traffickingParameters, clickThroughUrl=$clickThroughUrl, duration=$duration, adPodInfo=$adPodInfo, uiElements=$uiElements, disableUi=$disableUi, skipTimeOffset=$skipTimeOffset, companions=$companions, universalAdIds=$universalAdIds]"
                }
            else -> super.toString()
        }
    }


    override fun zza(): Any? {
        // Needs a Context target; any other type fails at the cast.
        return HsdpDeepLinkServiceFactory.`_lambda$createInternal$1`(target as Context)
    }
}
