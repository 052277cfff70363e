/*
 * Turns one function-reference class into many callbacks: the `kind` byte chosen at construction
 * selects which branch of `invoke` runs, and the bound receiver is cast to the type that branch
 * expects. Most branches push the argument into a view model's state, start background work, or
 * forward it to the receiver and return `Unit`. A few return a computed value instead: a
 * mutability qualifier, a normalized string, resolved members, or whether a tooltip was shown. The
 * longest branch hands a `SectionListState` and an `AdHolder` to `placeAd`, which splices an ad,
 * an optional companion ad and separators into the adapter list, then removes web-view ads above
 * the visible range.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import flipboard.app.R
import flipboard.gui.FollowButton
import flipboard.model.FeedItem
import flipboard.model.toValidItem
import flipboard.toolbox.usage.UsageEvent
import kotlin.concurrent.withLock
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * `kind` is fixed for the life of the instance, so each instance always runs the same branch; any
 * value not matched below falls to the tab-selection branch.
 */
class ActionDispatcher4(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flag: Int,
    val kind: Byte
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flag), (Any?) -> Any? {

    /**
     * `p1` and `receiver` are cast without checks, so pairing a `kind` with the wrong receiver or
     * argument type throws `ClassCastException` on the first call.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        return when (kind.toInt()) {

            5, 10 -> {
                val sectionIdentifier = p1 as String
                val viewModel = receiver as FollowTopicsViewModel

                // A blank term, meaning empty or all whitespace, clears the search instead of
                // being stored.
                if (!sectionIdentifier.isBlank()) viewModel.searchTerm.value = sectionIdentifier else viewModel.clearSearch()

                unit
            }

            6 -> {
                val topic = p1 as String
                val viewModel = receiver as FollowTopicsViewModel

                // The follow request runs on the IO dispatcher and nothing waits for it; this
                // branch returns before it completes.
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.followTopic(topic) }
                unit
            }

            7 -> {
                val it = p1 as SetupStep
                val viewModel = receiver as FollowTopicsViewModel
                viewModel.stepFlow.value = it
                unit
            }

            8 -> {
                val it = p1 as PersonalizationLevel
                val viewModel = receiver as FollowTopicsViewModel

                viewModel.selectedCategory.value = it
                unit
            }

            9 -> {
                val it = p1 as FilterMode
                val viewModel = receiver as FollowTopicsViewModel

                // The step changes at once, while the filter is applied later in the background,
                // so the screen can show AddFilters before the filter has taken effect.
                viewModel.stepFlow.value = SetupStep.AddFilters
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.applyFilter(it) }
                unit
            }

            11 -> {
                val it = p1 as TopicSortOrder
                val viewModel = receiver as FollowTopicsViewModel
                val state = viewModel.uiState
                // Choosing the active sort order a second time toggles it off. If the current
                // order is X and X is picked again, the order becomes Default; picking Y sets Y.
                val sortOrder = if (state.value.sortOrder == it) TopicSortOrder.Default else it
                state.value = state.value.copy(sortOrder = sortOrder)
                unit
            }

            12 -> {
                val it = p1 as String
                val viewModel = receiver as FollowTopicsViewModel

                viewModel.searchInput.value = it
                // Only a blank input updates `hasSearchTerm`, which then tracks whether the
                // applied query is non-blank; typing non-blank text leaves `uiState` unchanged.
                if (it.isBlank()) {
                    viewModel.uiState.value = viewModel.uiState.value.copy(hasSearchTerm = !viewModel.appliedQuery().isBlank())
                }

                unit
            }

            16 -> {
                val event = p1 as UsageEvent
                val bundle = Bundle()

                val eventData = event.event_data
                if (eventData != null) {
                    // Int, Long, String, Float and Double keep their types in the Bundle; any
                    // other value is stored as the string from its `toString()`.
                    for ((key, value) in eventData) {
                        when (value) {
                            is Int -> bundle.putInt(key, value)
                            is Long -> bundle.putLong(key, value)
                            is String -> bundle.putString(key, value)
                            is Float -> bundle.putFloat(key, value)
                            is Double -> bundle.putDouble(key, value)
                            else -> bundle.putString(key, value.toString())
                        }
                    }
                }

                val analytics: FirebaseAnalytics = AppSessionManager.instance.getFirebaseAnalytics()
                // The name is built as category, an underscore, then action; for example category
                // "nav" and action "tap" give "nav_tap".
                analytics.logEvent("${event.event_category}_${event.event_action}", bundle)
                unit
            }

            17 -> {
                val section = p1 as Section
                val button = receiver as FollowButton

                // The prompt needs three things: a favoritable section, an account that is not
                // limited, and fewer stored favorites than the remote maximum. For example, a
                // maximum of 10 with 10 already stored shows nothing.
                if (section.canAddToHome(AppSessionManager.instance.currentUser()) && !AppSessionManager.instance.isLoggedOut() &&
                    FavoritesStore.favoritesCount() < AdConfig.current().maxFavoritesCount
                ) {
                    button.onShowPersonalizeSheet?.invoke()
                    BottomSheetHelper.showShareSheet(
                        ToastUtils.findActivity(button), section, UsageEvent.MethodEventData.personalize, "follow_button",
                        R.string.done_button, R.string.not_now_button, FollowPromptAction(button, section, 1.toByte())
                    )
                }

                unit
            }

            18 -> {
                val view = p1 as View
                val shown: Boolean
                // The tooltip appears only if the general history tip is unseen, history has
                // items, and the home tip is unseen; the returned Boolean tells the caller whether
                // it was shown.
                if (!AppPreferences.get().getBoolean("view_history_edu_seen", false) &&
                    AppPreferences.get().getBoolean("view_history_has_items", false) &&
                    !AppPreferences.get().getBoolean("view_history_home_edu_seen", false)
                ) {
                    // The remote flag picks the path: when it is set, a local tooltip task is
                    // posted to the view's queue; otherwise the shared tooltip presenter shows it.
                    if (AdConfig.current().disableUserCommsApi) {
                        val itemType = UsageEvent.ItemType.history_profile_tab_tooltip
                        val dismissAction = ValueRef<Any?>()
                        val context = view.context
                        view.post(
                            TooltipRunnable(
                                context,
                                view, R.string.home_view_history_edu_text,
                                dismissAction,
                                itemType
                            )
                        )
                    } else {
                        val context = view.context
                        UserCommsDisplay.showTooltip(
                            context, "history_profile_tab_tooltip", view, null,
                            null, { StartupTaskFactory(15.toByte()).invoke() }
                        )
                    }
                    shown = true
                } else {
                    shown = false
                }
                shown
            }

            27 -> {
                val feedItem = p1 as FeedItem
                val snapshot = receiver as SectionListState

                val item = feedItem.toValidItem()
                if (item != null) {
                    // The item goes right after the last visible row. If the last visible index is
                    // 4, it is inserted at 5; an index of -1 gives 0, which fails the check below,
                    // so nothing is inserted.
                    val insertIndex = snapshot.layoutManager.findLastVisibleItemPosition() + 1
                    if (insertIndex > 0) {
                        SectionListState.LOGGER.debug("Inserting item at $insertIndex.")
                        val adapter = snapshot.adapter
                        val size = item.source.size
                        // A source with no preferred size falls back to `ItemSize.Large`, and a
                        // null layout means nothing is added.
                        val layout = adapter.buildItem(size ?: ImageSize.Large, item, null, null)
                        if (layout != null) {
                            adapter.rows.add(insertIndex, layout)
                            adapter.notifyItemInserted(insertIndex)
                            FeedAdapter.TAG.debug("Successfully inserted an item at $insertIndex.")
                        }
                    }
                }

                unit
            }

            28 -> {
                placeAd(receiver as SectionListState, p1 as AdHolder)
                unit
            }

            else -> {
                // The argument is treated as a tab identifier; if `indexOfTab` returns -1 the
                // pager stays on its current page.
                val query = p1 as String
                val search = receiver as SearchScreenController
                val index = search.resultsAdapter.indexOfTab(query)
                if (index != -1) {
                    search.resultPager.setCurrentItem(index)
                }
                unit
            }
        }
    }

    /**
     * Mutates the adapter list in place and reports every insertion or removal to the adapter at
     * the index where it happened.
     */
    companion object {
    fun placeAd(snapshot: SectionListState, holder: AdHolder) {
        val adapter = snapshot.adapter
        val firstVisibleIndex = snapshot.layoutManager.findFirstVisibleItemPosition()
        var lastShownItemIndex = snapshot.firstVisiblePosition
        val coordinator = snapshot.pageWrapper.floatingViewCoordinator
        val skipPlacement = AdPlacementCallback(snapshot, holder, 21.toByte())
        val section = adapter.section
        val adTracker = adapter.pagination
        val lastPlacedAdIndex = adTracker.lastPlacedIndex()
        val ad = holder.ad
        val minItemsBeforeShown = ad.min_items_before_shown
        val adapterList = adapter.rows as MutableList<FeedRow>
        val listSize = adapterList.size
        val log = FeedAdapter.TAG
        val logName = log.name

        if (log.enabled) {
            val tag = if (log === FlipLogger.MAIN) FlipLogger.LOG_TAG else "${FlipLogger.LOG_TAG}: $logName"
            Log.d(
                tag,
                "[${section.getLogName()}] trying to place ad (lastPlacedAdIndex = $lastPlacedAdIndex" +
                    ", lastShownItemIndex = $lastShownItemIndex" +
                    ", minItemsBeforeShown = $minItemsBeforeShown" +
                    ", size = $listSize)"
            )
        }

        // Requires at least `minItemsBeforeShown` items after the last placed ad. With last placed
        // 10, minimum 5 and size 14, 15 > 14, so nothing is placed.
        if (lastPlacedAdIndex + minItemsBeforeShown > listSize) {
            if (log.enabled) {
                val tag = if (log === FlipLogger.MAIN) FlipLogger.LOG_TAG else "${FlipLogger.LOG_TAG}: $logName"
                Log.d(tag, "[${section.getLogName()}] not enough items in feed to place ad")
            }
        } else {
            // Index in 'adapterList' at which the ad goes; -1 when no position fits.
            var insertIndex = adapter.findAdInsertionIndex(lastShownItemIndex, ad)

            // When no slot fits, `skipPlacement` fires only for a brand-safety ad on devices that
            // pass the device check; in every other case the call just returns.
            if (insertIndex == -1) {
                if (DeviceUtils.isSamsungFoldCheck(false) && AppUtils.isBrandSafetyAd(ad)) {
                    if (log.enabled) {
                        val tag = if (log === FlipLogger.MAIN) FlipLogger.LOG_TAG else "${FlipLogger.LOG_TAG}: $logName"
                        lastShownItemIndex++
                        Log.d(
                            tag,
                            "Brand Safety ad can't not be placed, as next insert index " +
                                "$lastShownItemIndex has past the ad insertion range"
                        )
                    }
                    skipPlacement.invoke()
                }
            } else {
                val itemBeforeAd = adapterList[insertIndex - 1]
                val itemAfterAd = adapterList.getOrNull(insertIndex)
                val adItem = ad.item

                var numberOfItems = 0
                // Counts content from the last placed ad (or from 0 if none) up to the insert
                // point, each entry weighted by `ListItemCounts.count`.
                for (listItem in adapterList.subList(if (lastPlacedAdIndex < 0) 0 else lastPlacedAdIndex, insertIndex)) {
                    numberOfItems += listItem.itemCount()
                }

                val adHolder = adapter.createAdItem(holder)
                // Drift is how far past the minimum the ad actually landed: 7 counted items with a
                // minimum of 5 give a drift of 2.
                val adDriftCorrectedForHeight = numberOfItems - minItemsBeforeShown

                adHolder.source.ad.adDrift = adDriftCorrectedForHeight
                adHolder.drift = adDriftCorrectedForHeight
                adTracker.placedCount++
                adTracker.pendingAd = null

                // A separator goes in first when both neighbours need one, and `insertIndex` moves
                // past it so the ad lands after the separator.
                if (itemBeforeAd.needsDivider && adHolder.needsDivider) {
                    adapterList.add(insertIndex, DividerItem())
                    adapter.notifyItemInserted(insertIndex)
                    insertIndex++
                }

                adapterList.add(insertIndex, adHolder)
                adapter.notifyItemInserted(insertIndex)
                var lastAdded: FeedRow = adHolder

                if (log.enabled) {
                    val tag = if (log === FlipLogger.MAIN) FlipLogger.LOG_TAG else "${FlipLogger.LOG_TAG}: $logName"
                    Log.d(
                        tag,
                        "[${section.getLogName()}] + $insertIndex (${lastAdded.javaClass.simpleName}" +
                            " - ad type: ${ad.ad_type}" +
                            " / ${ad.sub_type}" +
                            " | item type: ${adItem?.getType()}" +
                            " | content item type: ${adItem?.getRefersTo()?.getType()})"
                    )
                }

                // The slot after the ad takes the companion if there is one; `adAppendIndex` then
                // moves to `insertIndex + 2` so any trailing separator follows the companion.
                var adAppendIndex = insertIndex + 1
                val companion = ad.dfp_companion_ad

                if (companion != null) {
                    val companionAd = companion.ad
                    lastAdded = adapter.createAdItem(companion)
                    adapterList.add(adAppendIndex, lastAdded)

                    if (log.enabled) {
                        val tag = if (log === FlipLogger.MAIN) FlipLogger.LOG_TAG else "${FlipLogger.LOG_TAG}: $logName"
                        Log.d(
                            tag,
                            "[${section.getLogName()}] + $adAppendIndex (${lastAdded.javaClass.simpleName}" +
                                " - ad type: ${companionAd.ad_type}" +
                                " / ${companionAd.sub_type}" +
                                " | item type: ${companionAd.item?.getType()}" +
                                " | content item type: ${companionAd.item?.getRefersTo()?.getType()})"
                        )
                    }

                    adapter.notifyItemInserted(adAppendIndex)
                    adAppendIndex = insertIndex + 2
                }

                // `lastAdded` is the companion when present, otherwise the ad, so the trailing
                // separator is decided by whichever sits next to `itemAfterAd`.
                if (lastAdded.needsDivider && itemAfterAd != null && itemAfterAd.needsDivider) {
                    adapterList.add(adAppendIndex, DividerItem())
                    adapter.notifyItemInserted(adAppendIndex)
                }

                // Web view ads placed before the visible range are released and removed.
                val shownItemIndex = adTracker.lastPlacedIndex()
                var nwvs: Set<Int> = emptySet()
                // `headMap(..., false)` keeps only placed ads whose index is strictly below the
                // smaller of the first visible index and the last placed index. For example, with
                // 12 and 30 this is ads at indexes under 12.
                if (shownItemIndex >= 0) {
                    val items = adTracker.placedAds()
                        .headMap(Math.min(firstVisibleIndex, shownItemIndex), false)
                        .filter { (_, placed) ->
                            val placedItem = placed.ad.item
                            placedItem != null && placedItem.isAdWithWebView()
                        }

                    if (items.isNotEmpty()) nwvs = items.keys
                }

                if (nwvs.isNotEmpty()) {
                    // Items are looked up before anything is removed, because removing first would
                    // shift the indexes in the set.
                    val holders = nwvs.map { index -> adapterList[index] }
                    for (listItem in holders) {
                        if (listItem is AdRow) {
                            val viewHolder = listItem.source

                            // Each web-view ad is detached from the floating view coordinator at
                            // its position before it is destroyed, and then all of them are
                            // removed in one call.
                            coordinator.detach(viewHolder.ad.getPosition())
                            AppUtils.destroyAd(viewHolder)
                        }
                    }

                    adapter.removeItems(nwvs)
                }
            }
        }
    }
    }
}
