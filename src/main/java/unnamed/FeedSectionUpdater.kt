/*
 * Runs feed updates for sections. refreshSections and loadMoreItems each take a fresh update id,
 * drop sections that fail shouldUpdateSection and mark the rest in progress. They then request
 * items from the flap client and stream the parsed FeedItems through the same filters in the same
 * order: reset actions go first, then typeless or childless sidebar-group items, then userMetadata
 * items. userMetadata items record revision or uid changes in a RevisionCheck, which
 * checkUserStateRevision acts on when the stream completes. Surviving items reach per-section
 * callbacks, where processFeedItem appends content and applies section metadata, sidebar data and
 * end-of-stream actions.
 */
package unnamed

import android.util.Log

import flipboard.activities.FlipboardActivity
import flipboard.model.FeedItem
import flipboard.model.FeedItemCustomizer
import flipboard.model.ItemFromServer
import flipboard.model.invalidInvite
import flipboard.toolbox.usage.UsageEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

object FeedSectionUpdater {

    /**
     * Next update id to hand out. loadMoreItems and refreshSections read and increment it only
     * inside synchronized(this), so two concurrent passes never log under the same id. It starts
     * at 1337, so the first pass logs as [1337] and the next as [1338].
     */
    @JvmField
    var updateId: Long = 1337

    /**
     * Media type of the refresh request body, which is a url-encoded item=... list. It is null if
     * parsing throws IllegalArgumentException, and that value is passed as is to
     * toRequestBody.
     */
    @JvmField
    val formMediaType = try {
        "application/x-www-form-urlencoded;charset=UTF-8".toMediaType()
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * Shared logger for every update pass; each log call checks isEnabled first, so message
     * strings are only built when logging is on.
     */
    @JvmField
    val updateLogger = FlipLogger.forName("updateFeed")

    /** Tag used by [logger]: the main logger logs with the plain tag, all others append their name. */
    private fun tagOf(logger: FlipLogger): String =
            if (logger === FlipLogger.main) FlipLogger.LOG_TAG else FlipLogger.LOG_TAG + ": " + logger.name

    /**
     * Checks whether the given section should be updated based on its attributes.
     */
    @JvmStatic
    fun shouldUpdateSection(localUpdateId: Long, userSession: UserSession, sectionState: Section, isLoadMore: Boolean): Boolean {
        val toc = sectionState.toc
        // The checks run in a fixed order and the first match decides, so a synthetic section is
        // rejected before its in-progress flag is even read.
        if (sectionState.isSynthetic) {
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                        "] skipping section (section is synthetically created on the client; it should never be updated)")
            }
            return false

        } else if (sectionState.inProgress.get()) {
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                        "] skipping section (another update request for this section is already in progress)")
            }
            return false

        } else if (isLoadMore && sectionState.isSingleItem) {
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                        "] skipping section (trying to load more items, but already reached end of feed)")
            }
            // Unlike the other rejections, this one also clears hasCustomItems before returning.
            sectionState.hasCustomItems = false
            return false

        } else if (AppSessionManager.hasConfigService(toc.remoteid) && !userSession.hasService(toc.remoteid)) {
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                        "] skipping section (not logged in to section's service account)")
            }
            return false

        } else {
            return true
        }
    }

    /**
     * Checks whether an action has been returned to force the user to reset.
     */
    @JvmStatic
    fun handleUserReset(localUpdateId: Long, feedItem: FeedItem): Boolean {
        val type = feedItem.type
        // Only a meta-typed item whose action is resetUser triggers the reset; a null type
        // short-circuits to false.
        if (type != null &&
                type.startsWith("meta") &&
                feedItem.action == "resetUser") {
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId]     resetting user")
            }
            val manager = AppSessionManager.instance
            if (manager.logger.isEnabled) {
                Log.w(tagOf(manager.logger), "User reset by flap")
            }
            // The reset is also reported as a non-fatal error with no context object.
            ErrorReporter.report(null, IllegalStateException("User reset by flap"))
            // resetUser is posted to the main handler rather than called directly inside this stream
            // callback.
            manager.mainHandler.post { manager.resetSession() }

            // Returning true makes the callers' filter { !handleUserReset } drop this item from
            // the stream.
            return true
        } else {
            return false
        }
    }

    /**
     * Checks whether to sync for an updated user state revision
     */
    @JvmStatic
    fun checkUserStateRevision(localUpdateId: Long, userSession: UserSession, stateChange: RevisionCheck) {
        // A nonzero revision, copied in by processUserMetaData, takes priority over syncRequested.
        // A down-sync starts only when it differs from the local userState revision, and also when
        // userState is null, because an Int never equals null.
        if (stateChange.revision != 0) {
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId]     checking for new user state revision")
            }
            if (stateChange.revision != userSession.userState?.revision) {
                UserSession.log.info("revision mismatch: syncing")
                userSession.startDownSync(null)
            }

        } else if (stateChange.syncRequested) {
            if (!userSession.sections.isNullOrEmpty()) {
                if (updateLogger.isEnabled) {
                    Log.d(tagOf(updateLogger), "[$localUpdateId]     updating to new user ID in user state")
                }
                userSession.enqueueStateChange(null)
            }
        }
    }

    /**
     * Parses the feed items of a response, either with the Gson reader or the default reader.
     */
    @JvmStatic
    fun parseFeedResponse(response: ResponseBody): Observable<FeedItem> {
        // The reader is picked on every call from the ad config, so a change to useGsonJsonReader
        // applies to the next response.
        val feedItems = if (AdConfig.getInstance().useGsonJsonReader) {
            JsonStreams.readWithGson(response.byteStream(), FeedItemTypeToken())
        } else {
            JsonStreams.read(response.byteStream(), FeedItem::class.java)
        }
        // The items are wrapped in an Iterable and emitted on the computation scheduler; both
        // callers flatMap this with unbounded concurrency.
        return Observable.fromIterable(Iterable { feedItems }).subscribeOn(Schedulers.computation())
    }

    /**
     * Handles updates to user metadata.
     */
    @JvmStatic
    fun processUserMetaData(localUpdateId: Long, userSession: UserSession, feedItem: FeedItem, stateChange: RevisionCheck): Boolean {
        // Only userMetadata items are consumed. Returning true makes the callers' filter drop
        // them, while any other type returns false and passes through untouched.
        if (feedItem.isType("userMetadata")) {

            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId]     processing user meta data")
            }

            // A userMetadata item without a user is still consumed, but it changes nothing.
            feedItem.user?.let { user ->
                if (userSession.hasUserId()) {
                    // For a logged-in session, only a present user state revision is copied,
                    // narrowed with toInt(), into stateChange; checkUserStateRevision compares it
                    // when the stream completes.
                    user.stateRevisions?.let { stateRevisions ->
                        stateRevisions.user?.let { userStateRevision ->
                            stateChange.revision = userStateRevision.toInt()
                            if (updateLogger.isEnabled) {
                                Log.d(tagOf(updateLogger), "[$localUpdateId]     processing user meta data - discovered new user state revision")
                            }
                        }
                    }
                    // Logged-in sessions always get their accounts replaced from myServices, even
                    // when no revision was present.
                    userSession.updateAccounts(user.myServices)

                } else if (user.userid > 0) {
                    if (updateLogger.isEnabled) {
                        Log.d(tagOf(updateLogger), "[$localUpdateId]     processing user meta data - found new user ID: " + user.userid)
                    }
                    userSession.setUid(user.userid.toString())
                    stateChange.syncRequested = true
                }
                // These flags and the experiments are applied whether or not the session was
                // logged in.
                userSession.apEligible = user.apEligible
                userSession.apEnabled = user.apEnabled
                AudienceEventLogger.saveExperiments(user.experiments)
            }

            return true
        }
        return false
    }

    /**
     * Returns false if the item has to be skipped.
     */
    @JvmStatic
    fun shouldSkipItem(localUpdateId: Long, feedItem: FeedItem): Boolean {
        // Despite the name, true means keep: callers use filter { shouldSkipItem(...) }, so
        // returning false drops the item.
        if (feedItem.type == null) {

            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId]     skipping item (item has no type, may be the end-of-stream item)")
            }
            return false

        } else if (feedItem.isSidebar && feedItem.sidebarType == "group" && feedItem.items == null) {

            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId]     skipping item (item is a sidebar group, but has no child items)")
            }
            return false

        } else {
            return true
        }
    }

    /**
     * Fetches the next page for one section, continuing from the last item that carries a page
     * key, and appends the results to a copy of the current items.
     */
    @JvmStatic
    fun loadMoreItems(sectionState: Section, isFreshNavigation: Boolean) {
        // Scans the items from the end and takes the first non-null nextPageKey. For example,
        // items [A(p1), B(null), C(p2)] give p2, and B is never the source.
        val pageKey = sectionState.items.reversed().asSequence().mapNotNull { it.nextPageKey }.firstOrNull()
        val localUpdateId: Long
        // The id is reserved before any abort check, so even an aborted load-more uses up a
        // number.
        synchronized(this) {
            localUpdateId = updateId
            updateId++
        }
        if (updateLogger.isEnabled) {
            Log.d(tagOf(updateLogger), "[$localUpdateId] >> LOAD-MORE BEGIN")
        }
        val userSession = AppSessionManager.instance.currentAccount

        // Abort, if there is no page key
        if (pageKey.isNullOrBlank()) {
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId] << LOAD-MORE END (aborted, pageKey is null or blank)")
            }
            return

        } else if (sectionState.hasPinned) {
            // hasPinned is set by an end-of-stream refresh action and cleared only by a
            // non-automatic refresh, so load-more stays blocked until such a refresh completes.
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId] << LOAD-MORE END (aborted, section refresh is required by server)")
            }
            return
        }

        // Abort, if the current user doesn't have permissions to update this section
        val shouldUpdateSection = shouldUpdateSection(localUpdateId, userSession, sectionState, true)

        // shouldUpdateSection was called with isLoadMore true, so a section already at its end
        // also had hasCustomItems cleared there.
        if (!shouldUpdateSection) {
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId] << LOAD-MORE END (no sections to load more)")
            }
            return
        }

        if (updateLogger.isEnabled) {
            Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                    "] loading more for section, pageKey: $pageKey, remote ID: " + (sectionState.subtitle ?: sectionState.toc.remoteid))
        }

        sectionState.hasCustomItems = false
        // The section stays busy until processFeedItem sees the end-of-stream item; meanwhile
        // shouldUpdateSection refuses other passes for it.
        sectionState.setInProgress(true)

        val itemCount = AdConfig.getInstance().feedFetchLoadMoreItemCount
        val nextPageKey = AdRequestHelper.pageKeyParam(pageKey)
        val stateChange = RevisionCheck()
        // LoadState gets a copy of the current items, so items from this page extend the existing
        // list and the section's own list is not touched until setItems runs at end of stream.
        val loadState = LoadState(sectionState.items.toMutableList(), false)
        // Lets the first surviving item send BEGIN_UPDATE exactly once; a page where every item is
        // filtered out never sends it.
        var isFirstItem = true

        // The item filters run in the same order as in refreshSections, so reset and userMetadata
        // items never reach the section. flatMap with Int.MAX_VALUE lets every parsed response
        // emit without a concurrency limit.
        DeviceUtils.flapClient(AppSessionManager.instance)
                .loadMore(sectionState.subtitle ?: sectionState.toc.remoteid, itemCount, nextPageKey, isFreshNavigation)
                .subscribeOn(Schedulers.io())
                .flatMap({ parseFeedResponse(it) }, Int.MAX_VALUE)
                .filter { !handleUserReset(localUpdateId, it) }
                .filter { shouldSkipItem(localUpdateId, it) }
                .filter { !processUserMetaData(localUpdateId, userSession, it, stateChange) }
                .doAfterNext(SectionItemLogger(sectionState, localUpdateId))
                .doOnNext {
                    if (isFirstItem) {
                        isFirstItem = false
                        sectionState.notifyObservers(UpdateEvent.BEGIN_UPDATE, null)
                    }
                }
                .doOnNext { processFeedItem(localUpdateId, userSession, it, sectionState, true, false, loadState) }
                .doOnComplete { checkUserStateRevision(localUpdateId, userSession, stateChange) }
                .doOnError(LoadMoreErrorHandler(itemCount, nextPageKey, sectionState, loadState, localUpdateId))
                .doFinally { TaggedCallback(sectionState, loadState, null, ArrayList<Section>()).run() }
                .subscribe({ }, { })
    }

    /**
     * Forces the given section to refresh from the server.
     */
    @JvmStatic
    @JvmOverloads
    fun refreshSection(
            sectionState: Section,
            isAutoRefresh: Boolean,
            hasRichHtml: Boolean,
            limit: Int = -1,
            remoteIds: ArrayList<String>? = null): Boolean {
        // Wraps the one section in a list and delegates without extra params or an activity; false
        // means the pass was aborted before any request.
        return refreshSections(listOf(sectionState),
                isAutoRefresh, hasRichHtml, limit, remoteIds, emptyMap(), activity = null)
    }

    /**
     * Forces the given sections to refresh from the server.
     */
    @JvmStatic
    @JvmOverloads
    fun refreshSections(sectionStates: Collection<Section>,
                        isAutoRefresh: Boolean,
                        hasRichHtml: Boolean,
                        limit: Int = -1,
                        remoteIds: List<String>? = null,
                        extraParams: Map<String, String> = emptyMap(),
                        errorHolder: ErrorHolder? = null,
                        subject: Observer<Any>? = null,
                        activity: FlipboardActivity? = null): Boolean {
        val userSession: UserSession
        val localUpdateId: Long
        // Reserves this pass's id under the same lock that loadMoreItems uses.
        synchronized(this) {
            localUpdateId = updateId
            updateId++
        }
        userSession = AppSessionManager.instance.currentAccount
        if (updateLogger.isEnabled) {
            Log.d(tagOf(updateLogger), "[$localUpdateId] >> REFRESH BEGIN")
        }
        // Only automatic refreshes are skipped when mobile data is on-demand, and a user-started
        // refresh still runs. subject is completed on every early return, so its observers see
        // completion even when nothing is fetched.
        if (isAutoRefresh && AppSessionManager.instance.getSyncManager().isOnDemandOrDisabled()) {
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId] << REFRESH END (aborted, mobile data usage set to 'on-demand')")
            }
            subject?.onComplete()
            return false
        }

        // Each section is checked with isLoadMore false, so a section that already reached its end
        // can still be refreshed.
        val sectionsToUpdate = sectionStates
                .filter { sectionState -> shouldUpdateSection(localUpdateId, userSession, sectionState, false) }

        // abort if there is nothing to be refreshed
        if (sectionsToUpdate.isEmpty()) {
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId] << REFRESH END (no sections to refresh)")
            }
            subject?.onComplete()
            return false
        }

        // Sections are keyed by subtitle when it is set, and by toc remote id otherwise.
        // associateBy keeps the last entry, so two sections with the same key collapse into the
        // later one.
        val sectionWithItemsById = sectionsToUpdate.associateBy { it.subtitle ?: it.toc.remoteid }
        // For example, keys a and b give "a,b", the id list sent to updateFeed.
        val sectionIds = sectionWithItemsById.keys.joinToString(",")
        // A negative limit, including the default -1, falls back to feedFetchInitialItemCount; an
        // explicit 0 is kept.
        val actualLimit = if (limit >= 0) limit else AdConfig.getInstance().feedFetchInitialItemCount
        // A null remoteIds stays null, so no ids parameter value is built.
        val ids = if (remoteIds != null) remoteIds.joinToString(",") { it } else null
        val initialItemsBySectionId = mutableMapOf<String, ItemFromServer>()

        // Collect the already loaded items of the sections to refresh; they are sent along with the request.
        for (sectionState in sectionWithItemsById.values) {
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                        "] refreshing section, wasAutoRefresh: " + isAutoRefresh +
                        ", limit: " + actualLimit +
                        ", remote ID: " + (sectionState.subtitle ?: sectionState.toc.remoteid))
            }

            // The error holder is attached to every section of this pass only when one is given;
            // otherwise each keeps its current one.
            if (errorHolder != null) {
                sectionState.setErrorHolder(errorHolder)
            }
            sectionState.hasCustomItems = false
            // Marked busy before the request; each section is released by processFeedItem at its
            // end-of-stream item.
            sectionState.setInProgress(true)

            // Items without an id are skipped, then only the last actualLimit remain. For example,
            // a limit of 2 with ids [x, y, z] sends y and z. Equal ids overwrite each other in the
            // map, even across sections.
            sectionState.items
                    .filter { it.id != null }
                    .takeLast(actualLimit)
                    .forEach { initialItemsBySectionId[it.id!!] = it }
        }
        // The body has the form item=x&item=y, turned into bytes with Kotlin's default UTF-8; with
        // no collected items, an empty array is sent.
        val body = if (initialItemsBySectionId.isNotEmpty()) {
            initialItemsBySectionId.values.joinToString("&item=", "item=") { it.id }
                    .toByteArray()
        } else {
            ByteArray(0)
        }
        val requestBody = body.toRequestBody(formMediaType)
        val stateChange = RevisionCheck()
        // The chain is published, so one request and one parse are shared by every section's
        // subscription, and nothing runs until connect below.
        val source = DeviceUtils.flapClient(AppSessionManager.instance)
                .updateFeed(sectionIds, isAutoRefresh, actualLimit, ids, hasRichHtml, extraParams, requestBody)
                .let { if (activity != null) bindToLifecycle(it, activity) else it }
                .subscribeOn(Schedulers.io())
                .flatMap({ parseFeedResponse(it) }, Int.MAX_VALUE)
                .map(MapUpdater(initialItemsBySectionId, localUpdateId))
                .filter { !handleUserReset(localUpdateId, it) }
                .filter { shouldSkipItem(localUpdateId, it) }
                .filter { !processUserMetaData(localUpdateId, userSession, it, stateChange) }
                .doOnComplete { checkUserStateRevision(localUpdateId, userSession, stateChange) }
                .onErrorResumeNext(DeferredUsageEventExtra(userSession, localUpdateId))
                .publish()

        // Each section subscribes with its own LoadState, a fresh list presized to actualLimit,
        // and its own first-item flag. All subscriptions must exist before connect, because a
        // published source does not replay items to later subscribers.
        for ((sid, sectionState) in sectionWithItemsById) {
            // Captures the section's items as they were before this pass, for the completion
            // callback.
            val existingItems = sectionState.items
            val loadState = LoadState(ArrayList<FeedItem>(actualLimit), true)
            var isFirstItem = true
            // When an activity is given, the shared source is bound to it again for each section's
            // subscription.
            source.let { if (activity != null) bindToLifecycle(it, activity) else it }
                    .filter(ItemFlagger(sid))
                    .doAfterNext(SectionItemLogger(sectionState, localUpdateId))
                    .doOnNext {
                        // BEGIN_UPDATE goes out only once an item has passed this section's
                        // filter.
                        if (isFirstItem) {
                            isFirstItem = false
                            sectionState.notifyObservers(UpdateEvent.BEGIN_UPDATE, null)
                        }
                    }
                    .concatMap({ Observable.just(it) }, 2)
                    .doOnNext { processFeedItem(localUpdateId, userSession, it, sectionState, isAutoRefresh, hasRichHtml, loadState) }
                    .doOnComplete(WorkDispatcher(actualLimit, sectionState, isAutoRefresh, existingItems))
                    .doOnError(FeedRefreshErrorHandler(isAutoRefresh, actualLimit, sectionState, sid, sectionIds, loadState, localUpdateId))
                    .doFinally { TaggedCallback(sectionState, loadState, subject, ArrayList(sectionsToUpdate)).run() }
                    .subscribe({ }, { })
        }
        // connect starts the shared request only after every section has subscribed; the empty
        // lambda ignores the Disposable it receives.
        source.connect { }

        // true means a request was started, not that it succeeded.
        return true
    }

    /**
     * Processes a feed item in which one or more items have been grouped into page items and
     * storyboard items.
     */
    @JvmStatic
    fun groupStoryboardItems(feedItem: FeedItem) {
        // Only groups and albums with child items are restructured; every other item, including a
        // group whose items is null, has its excerpt normalized instead.
        if (feedItem.items != null && (feedItem.isGroup || feedItem.isAlbum)) {
            feedItem.items = feedItem.items
            if (feedItem.isStoryBoard) {
                val newItemList = mutableListOf<FeedItem>()
                val groupKeys = mutableListOf<String?>()
                // Children are walked in order. The first image with a given storyboard key
                // becomes an album holding every image with that key, and later children with that
                // key are dropped. For example, images k1, k1, k2 and an unkeyed text t give
                // [album(k1, k1), album(k2), t].
                feedItem.items?.forEach { item ->
                    val key = ItemKeys.storyboardKey(item)
                    if (!groupKeys.contains(key)) {
                        if (item.isImage && key != null) {
                            val groupItem = FeedItem("album")
                            groupItem.adHolder = feedItem.adHolder
                            // The album is built by filtering the whole original child list, so
                            // images with the key that come after the current one are included
                            // too.
                            groupItem.items = feedItem.items!!.asSequence().filter { it.isImage && ItemKeys.storyboardKey(it) == key }.toList()
                            groupItem.items?.forEach {
                                it.customizer?.customizations?.itemRenderHints?.apply {
                                    // Keeps only the gallery layout entry at
                                    // galleryLayoutBoxIndex; for example, index 1 of [a, b, c]
                                    // leaves [b].
                                    galleryLayout = galleryLayout?.filterIndexed { index, _ -> index == galleryLayoutBoxIndex }?.toMutableList()
                                }
                                it.adHolder = feedItem.adHolder
                            }
                            groupKeys.add(key)
                            newItemList.add(groupItem)
                        } else {
                            newItemList.add(item)
                        }
                    }
                    // Runs for every video child when the parent has no customizerVideoUrl,
                    // including children dropped from the new list.
                    if (item.isVideo && feedItem.customizerVideoUrl == null) {
                        if (item.customizer == null) {
                            item.customizer = FeedItemCustomizer(item.h264URL, null, null)
                        } else {
                            item.customizer?.url = item.h264URL
                        }
                    }
                }
                feedItem.items = newItemList
            }
            // Recurses into the children, possibly regrouped, and overwrites each child's
            // positionInFeed with the parent's.
            feedItem.items?.forEach { item ->
                groupStoryboardItems(item)
                item.positionInFeed = feedItem.positionInFeed
            }
        } else {
            // remove empty strings
            if (feedItem.excerptText != null && feedItem.excerptText.isBlank()) {
                feedItem.excerptText = null
            }

            // read to initialize the derived text fields
            feedItem.plainText
            feedItem.strippedExcerptText
        }
    }

    /** Processes a feed response and adds the feed items to a feed section. */
    @JvmStatic
    fun processFeedItem(localUpdateId: Long, userSession: UserSession, feedItem: FeedItem,
                        sectionState: Section, isAutoRefresh: Boolean,
                        hasRichHtml: Boolean, loadState: LoadState) {
        // This is the pass's LoadState list. Content items are appended to it, and it replaces the
        // section's items only at an end-of-stream item without an action.
        val appendItems = loadState.list
        val type = feedItem.type
        // Meta items carry invites, section metadata and the end-of-stream marker. A meta item
        // without eos falls through and is never appended.
        if (type != null && type.startsWith("meta")) {

            // An invite is cached under the section's remote id only when it has both a token and
            // a magazine target, and that receipt is logged as a usage event.
            feedItem.invite?.let { invite ->
                if (invite.inviteToken != null && invite.magazineTarget != null) {
                    InviteCache.instance.invites[sectionState.toc.remoteid] = invite
                    if (updateLogger.isEnabled) {
                        Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                                "] processing magazine contributor invite")
                    }
                    UsageEvent.create(UsageEvent.EventAction.receive_contributor_invite, UsageEvent.EventCategory.general)
                            .set(UsageEvent.CommonEventData.section_id, sectionState.toc.remoteid)
                            .set(UsageEvent.CommonEventData.magazine_id, invite.magazineTarget)
                            .submit()
                }
            }

            // An invite message stores the shared invalidInvite object with its
            // inviteFailureMessage set, replacing any invite cached just above for this section.
            feedItem.section?.let { section ->
                section.inviteMessage?.let { inviteMessage ->
                    InviteCache.instance.invites[sectionState.toc.remoteid] = invalidInvite.apply {
                        inviteFailureMessage = inviteMessage
                    }
                }
            }

            feedItem.section?.let { section ->
                val tocSection = sectionState.toc
                // A differing remote id invalidates the item cache; the state update is enqueued
                // in either case.
                if (tocSection.remoteid != section.remoteid) {
                    ItemCache.invalidate(sectionState)
                }
                userSession.enqueueStateChange(ActionHandler(section, sectionState, tocSection, 0))

                // Copies the server's section metadata onto the section's meta, overwriting each
                // field even when the server value is null.
                with(sectionState.meta) {
                    mastheadLogoLight = section.mastheadLogoLight
                    mastheadLogoDark = section.mastheadLogoDark
                    numbered = section.enumerated
                    topicImage = section.brick
                    magazineContributorsCanInviteOthers = section.magazineContributorsCanInviteOthers
                    contentService = section.contentService
                    partnerId = section.partnerId
                    campaignTarget = section.campaignTarget
                    authorDisplayName = section.authorDisplayName
                    authorUsername = section.authorUsername
                    authorImage = section.authorImage
                    authorUrl = section.authorURL
                    verifiedType = section.verifiedType
                    magazineTarget = section.magazineTarget
                    // magazineVisibility is the exception and keeps its previous value when the
                    // server omits it.
                    section.magazineVisibility?.let {magazineVisibility = it}
                    magazineBellNotificationsEnabled = section.magazineBellNotificationsEnabled
                    magazineFederatedName = section.magazineFederatedName
                    canAddToFlipboard = section.canAddToFlipboard
                    canShare = section.canShare
                    isMember = section.isMember
                    authorDescription = section.authorDescription
                    joinTarget = section.joinTarget
                    reason = section.reason
                    reasonSimple = section.reasonSimple
                    sponsoredAuthor = section.sponsoredAuthor
                    adHints = section.adhints
                    sourceURL = section.sourceURL
                    videoIcon = section.videoIcon
                }
                sectionState.profileMode = section.noContentDisplayStyle
                Section.saveSection(sectionState)
                if (updateLogger.isEnabled) {
                    Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                            "] SECTION_METADATA_PROCESSED")
                }
                // Listeners get a BooleanOption carrying isAutoRefresh after the metadata has been
                // saved.
                sectionState.listeners.subject.onNext(BooleanOption(isAutoRefresh))
            }

            if (feedItem.eos) {
                // A non-automatic refresh clears hasPinned, which lets loadMoreItems run again.
                if (!isAutoRefresh) {
                    sectionState.hasPinned = false
                }
                if (feedItem.action != null) {
                    if (updateLogger.isEnabled) {
                        Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                                "] ACTION (type: " + feedItem.action +
                                ", shouldHandleRelogin: " + hasRichHtml + ")")
                    }

                    // With an action present, setItems is never called, so the items collected in
                    // appendItems are not applied.
                    if (feedItem.action == "relogin") {

                        // The items are wiped while the section is in progress; both update
                        // paths set it in progress before their request.
                        if (sectionState.inProgress.get()) {
                            sectionState.setItems(emptyList())
                            sectionState.cachedItems = null
                            sectionState.sidebarGroups = ArrayList(4)
                            sectionState.updateTocItem()
                            ItemCache.invalidate(sectionState)
                        }

                        // hasRichHtml, logged above as shouldHandleRelogin, decides whether
                        // listeners receive ShowReloginOrElse with the decoded message.
                        if (hasRichHtml) {
                            sectionState.listeners.subject.onNext(ShowReloginOrElse(feedItem.message?.let { Util.decodeHtml(it) }))
                        }

                    } else if (feedItem.action == "refresh") {
                        // hasPinned blocks loadMoreItems until a non-automatic refresh clears it.
                        sectionState.hasPinned = true
                    }

                } else {
                    sectionState.meta.noItemsText = feedItem.noItemsText

                    sectionState.setItems(appendItems)

                    // Any of three server signals marks the feed as ended; for example,
                    // noItemStatus 0 counts while -1 does not. shouldUpdateSection then refuses
                    // load-more.
                    if (feedItem.neverLoadMore || feedItem.noItemStatus != -1 || feedItem.section?.noContentDisplayStyle != null) {
                        sectionState.isSingleItem = true

                        // An ended section with no items also loses its toc item.
                        if (!sectionState.hasItems()) {
                            sectionState.tocItem = null
                        }
                    }
                    if (!isAutoRefresh) {
                        System.currentTimeMillis()
                        // Only non-automatic refreshes flag the section as needing a save.
                        sectionState.needsSave = true
                    }
                    Section.saveSection(sectionState)
                }
                // Merges the item's kvs into the section ad unit's kvs; with Kotlin's map plus,
                // item keys override equal existing keys, and nothing changes if either map is
                // null.
                AdRequestHelper.getGamAdUnit(sectionState)?.let { adUnit ->
                    adUnit.kvs?.let { kvs ->
                        feedItem.kvs?.let { otherKvs ->
                            adUnit.kvs = kvs + otherKvs
                        }
                    }
                }
                // Both the action and non-action paths end here. Clearing subtitle makes later
                // passes key the section by its toc remote id, and the in-progress flag is
                // released.
                sectionState.subtitle = null
                sectionState.setInProgress(false)
                if (updateLogger.isEnabled) {
                    Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                            "] FETCH_ENDED (EOF = " + sectionState.isSingleItem +
                            ", neverLoadMore=" + feedItem.neverLoadMore +
                            ", noItemStatus=" + feedItem.noItemStatus +
                            ", itemCount=" + sectionState.items.size +
                            ")")
                }

                // LoadEnded is sent before END_UPDATE, whose argument is true only for
                // non-automatic refreshes.
                sectionState.listeners.subject.onNext(LoadEnded(isAutoRefresh))
                sectionState.notifyObservers(UpdateEvent.END_UPDATE, !isAutoRefresh)
                // Marks the pass done and returns, so the end-of-stream item is never appended.
                loadState.finished = true
                return
            }

        } else if (feedItem.isSidebar) {

            // Sidebar items are never appended to the feed list; other sidebar types that match no
            // branch below are only logged.
            if (updateLogger.isEnabled) {
                Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                        "] SIDEBAR_ITEM (type: " + feedItem.sidebarType + ", group ID: " + feedItem.groupId + ")")
            }

            // put feed item in corresponding list
            val sidebarItems = sectionState.sidebarItems
            // A sidebar item replaces the groups and the profile link. A group item waits in
            // sidebarItems unless findSidebarGroup already returns a match. An EOS item then
            // publishes and stores the groups.
            when (feedItem.sidebarType) {
                "sidebar" -> {
                    val groups = feedItem.groups
                    sectionState.sidebarGroups = if (groups != null) ArrayList(groups) else emptyList()

                    sectionState.meta.profileSectionLink = feedItem.profileSectionLink
                    // profileFederated is false when there is no profile link.
                    sectionState.meta.isProfileFederated = feedItem.profileSectionLink?.apEnabled ?: false
                    Section.saveSection(sectionState)
                }
                "group" -> if (sectionState.findSidebarGroup(feedItem) == null) {
                    sidebarItems.add(feedItem)
                }
                "EOS" -> {
                    for (item in sidebarItems) {
                        sectionState.findSidebarGroup(item)
                    }

                    // Pending sidebar items are cleared before listeners are told about
                    // NEW_SIDEBAR_DATA.
                    sidebarItems.clear()

                    sectionState.notifyObservers(UpdateEvent.NEW_SIDEBAR_DATA, null)
                    // Tracing failures are swallowed, so the store update below still runs.
                    try {
                        Tracing.trace("ItemCache:saveSidebarToDisk")
                    } catch (e: Exception) {
                    }
                    // Persists the current sidebar groups under the section's remote id, then
                    // returns without touching the feed list.
                    ItemCache.sidebarStore.value.updateStoredGroups(sectionState.sidebarGroups, sectionState.toc.remoteid)
                    return
                }
            }
        } else {
            // list single items in the original ordering of the feed.
            feedItem.positionInFeed = appendItems.size
            // positionInFeed is set first, so the recursive grouping copies it to the children.
            // For example, with 20 items already in a load-more list, the next item and its
            // children get 20.
            groupStoryboardItems(feedItem)
            appendItems.add(feedItem)

            if (updateLogger.isEnabled) {
                val size = appendItems.size
                if (updateLogger.isEnabled) {
                    Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                            "] ITEM #" + size + ": <" + feedItem.type + "> " +
                            (feedItem.title ?: feedItem.text)?.let { Util.decodeHtml(it) }?.let {
                                // Titles longer than 30 characters are cut to 29 plus an ellipsis,
                                // so a 40-character title logs as 29 characters and the ellipsis.
                                if (it.length > 30)"${it.substring(0, 29)}…" else it
                            } + " - " + feedItem.id +
                            if (sectionState.items.contains(feedItem)) " (abbrev.)" else "")
                }

                // Children are logged as ITEM #n-i, with i counted from 1.
                if (Util.isNotNullOrEmpty(feedItem.items)) {
                    feedItem.items?.forEachIndexed { i, item ->
                        if (updateLogger.isEnabled) {
                            Log.d(tagOf(updateLogger), "[$localUpdateId]     [${sectionState.titleForDisplay}" +
                                    "] ITEM #" + size + "-" + (i + 1) + ": <" + item.type + "> " +
                                    (item.title ?: item.text)?.let { Util.decodeHtml(it) }?.let {
                                        if (it.length > 30)"${it.substring(0, 29)}…" else it
                                    } + " - " + item.id
                            )
                        }
                    }
                }
            }

            // Every content item is published to listeners as soon as it is appended, before the
            // section's items are replaced at end of stream.
            sectionState.listeners.subject.onNext(FeedItemContext(feedItem, isAutoRefresh))

            // While shouldAppend is true, each item is offered to pickTocItem. The first item it
            // accepts sets shouldAppend to false, and no later item of this pass is offered.
            if (loadState.shouldAppend) {
                loadState.shouldAppend = !sectionState.pickTocItem(feedItem)
            }
        }
    }

}
