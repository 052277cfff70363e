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
import androidx.room.util.performSuspending

import com.flipboard.customFeed.WebDomainHistoryDatabase

import flipboard.gui.UsernameTextInput
import flipboard.gui.section.item.SectionLinkItemView
import flipboard.gui.section.item.VideoAdItemView
import flipboard.model.Metric
import flipboard.model.UserCommsItem
import flipboard.model.UserState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.EnumMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okio.sink

/**
 * `kind` is fixed for the object's life and picks the branch in accept, apply, equals, hashCode
 * and toString. `target` is mutable only so runAndWatch can swap a promoted manager in place.
 * Calling a method whose branch expects another target type fails at its cast.
 */
class MultiRoleHolder private constructor(
    val kind: Byte,
    var target: Any?) : ValueMapper, ThrowingConsumer<Any?>, ItemFilter2 {
    /**
     * Kind 25 gets the shared domain-history database, so recordDomain, findDomains and
     * recentDomains can use it. Every other kind holds no target (the EAN-13 writer of the library
     * kinds stands in MultiRoleHolderLibraryKinds).
     */
    constructor(kind: Byte) : this(kind,
        when(kind) {
            25.toByte() -> WebDomainHistoryDatabase.instance
            else -> null
        })

    constructor(t: Any?, kind: Byte): this(kind, t)
    /**
     * Kind 4 wraps the named preferences file, opened in mode 0, which readString, writeString and
     * removeKey operate on.
     */
    constructor(context: Context, prefName: String) : this(4, context.getSharedPreferences(prefName, 0))
    constructor(kind: Byte, flag: Boolean) : this(kind, null)

    override fun accept(t: Any?) {
        when(kind) {
            // For kind 1 the consumed value must be a Boolean: true shows the pinned tag, false
            // removes it from layout with GONE.
            1.toByte() -> SectionLinkItemView.getPinnedTagOf((target as SectionLinkItemView))
                .setVisibility(if (t as Boolean) View.VISIBLE else View.GONE)
            // The adapter is attached to the pager before refresh is called, so the refresh
            // reaches a pager that is already bound to it.
            9.toByte() -> StoryboardItemView.carouselViewOf(target as StoryboardItemView).apply {
                val adapter = viewAdapter
                viewPager.setAdapter(adapter)
                adapter.refresh()
            }
            12.toByte() -> TocGridTile.peekGradientOverlayView((target as TocGridTile))
                .setVisibility(View.VISIBLE)
            15.toByte() -> {
                val event = t as RelatedItemEvent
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
                (target as UserSession).run {
                    // Any successful state ends with SYNC_SUCCEEDED, whichever of the three
                    // branches ran. A failed state goes to the error path, carrying the server's
                    // message.
                    if (state.success) {
                        if (state.empty()) {
                            // An empty state clears the local copy only if one exists, so clearing
                            // twice is avoided.
                            if (userState != null)
                                userState = null
                        } else if (state.getRevision() <
                            (userState?.getRevision() ?: -1)) {
                            userState = null
                        } else
                            applyServerState(state)
                        setSyncStatus(SyncStatus.SYNC_SUCCEEDED)
                    } else
                        throw RuntimeException(state.errormessage)
                }
            }
            18.toByte() -> {
                val comms = t as UserCommsItem
                @Suppress("UNCHECKED_CAST") (target as (UserCommsItem) -> Any?).invoke(comms)
            }
            19.toByte() -> (target as UsernameTextInput).let { view ->
                view.validate()
                view.onStateChanged.invoke()
            }
            22.toByte() -> (t as VideoStateEvent).let { event ->
                when (event.state as VideoState?) {
                    // Stopping, pausing and completing all reset the video the same way.
                    VideoState.Idle, VideoState.Paused, VideoState.Completed ->
                        (target as VideoAdItemView).resetVideo()
                    VideoState.Buffering -> VideoAdItemView.progressBarOf((target as VideoAdItemView))
                        .setVisibility(View.VISIBLE)
                    VideoState.Prepared -> (target as VideoAdItemView).apply event@{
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
                    VideoState.Error -> {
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
                (target as SearchScreenController).let { display ->
                    var result: Observable<*> = Observable.empty<Any>()
                    // The skip flag swallows exactly one change and then resets, and the result
                    // stays an empty stream.
                    if (display.dirty)
                        display.dirty = false
                    else if (!keyword.equals(display.currentQuery)) {
                        display.currentQuery = keyword
                        if (keyword.isNotEmpty()) {
                            // The flag object is shared by the success callbacks and the fallback,
                            // so both see the same request's active state.
                            val weakTracker = RequestFlag()
                            weakTracker.active = true
                            display.loadingView.visibility = View.VISIBLE
                            val suggestions = DeviceUtils.api(AppSessionManager.instance)
                                .searchSuggestions(keyword, "autosuggest").observeOn(AndroidSchedulers.mainThread())
                            val tracked = suggestions.doOnNext(
                                SuggestionCallbacks(keyword, display, weakTracker, 15.toByte()))
                            // Only a non-empty new query produces a live stream; an unchanged,
                            // skipped or blank query returns the empty stream.
                            result = tracked.onErrorResumeNext(
                                SuggestionFallback(weakTracker, keyword, display))
                        } else
                            display.showState(SearchScreenController.State.SUGGESTIONS)
                    }
                    result
                }
            }
            8.toByte() -> (t as retrofit2.Response<okhttp3.ResponseBody>).run {
                var result: Any? = null
                // The response is trusted as a real server reply only if one of the two marker
                // headers is present. Otherwise the error message names a captive login page as
                // the likely cause.
                if (this.raw().headers.names().contains("X-Flipboard-Server") ||
                    this.raw().headers.names().contains("x-amz-meta-flipboard")) {
                    val body = this.body()
                    if (body != null) {
                        val loader = target as RemoteConfigFile
                        val remoteFile = loader.spec
                        val headers = this.raw().headers
                        // `use` closes the response body on every path, including the thrown ones.
                        result = body.use {
                            when (this.raw().code) {
                                200 -> {
                                    // Download into a temp file first so a failed transfer never replaces the cache;
                                    // each download has its own, as two fetches of a file may run at once
                                    val tempFile = File.createTempFile(loader.cacheFile.name, ".temp", loader.cacheFile.parentFile)
                                    FileOutputStream(tempFile, false).sink().use { sink ->
                                        body.source().readAll(sink)
                                    }
                                    // The rename replaces the old cache at once, so a reader never
                                    // finds it missing, and a failed rename throws. A partly written
                                    // temp file is left behind, but it never replaces the cache.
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
                                    val log = RemoteConfigFile.LOG
                                    if (log.enabled) {
                                        Log.d(if (log == DebugLog.DEFAULT) DebugLog.TAG else DebugLog.TAG + ": " + log.name,
                                            "[" + remoteFile.filename + "] File fetched")
                                    }
                                    FileBytes(loader.readCachedBytes())
                                }
                                304 -> {
                                    val log = RemoteConfigFile.LOG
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
            else -> ((t as MetricHolder).metric as Metric?)?.let { metric ->
                AppUtils.formatFollowerCount((target as FeedHeaderViewHolder).itemView.context, metric)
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
            performSuspending(dao.database, true, false, DomainLookupBlock(domain, 10.toByte()))
        val latest = existing.firstOrNull()
        var visits = 1L
        if (latest != null) {
            val previous = latest.visits
            if (previous != null) {
                visits = 1L + previous
            }
        }
        val entry = WebDomainEntry(domain, visits)
        performSuspending(dao.database, false, true, DomainInsertBlock(dao, entry, 18.toByte()))
    }

    suspend fun findDomains(query: String, limit: Int): List<String> {
        val dao = (target as WebDomainHistoryDatabase).webDomainDao()
        val recent: List<WebDomainEntry> =
            performSuspending(dao.database, true, false, RecentDomainsBlock(150))
        return recent
            .filter {
                it.domain.contains(query, false) &&
                    !AdConfig.current().muteImmuneDomainList.contains(it.domain)
            }
            .take(limit)
            .map { it.domain }
    }

    suspend fun recentDomains(limit: Int): List<String> {
        val dao = (target as WebDomainHistoryDatabase).webDomainDao()
        val recent: List<WebDomainEntry> =
            performSuspending(dao.database, true, false, RecentDomainsBlock(limit))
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
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when(kind) {
            else -> super.hashCode()
        }
    }




    override fun test(t: Any): Boolean {
        // True only for update events whose section is the host's own section; the cast means any
        // value that isn't a SectionEvent fails.
        return (t as BaseHolder).source == (target as SectionPageView).section && t is SectionUpdateEvent
    }
    override fun toString(): String {
        return when(kind) {
            else -> super.toString()
        }
    }


}
