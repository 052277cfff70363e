/*
 * Hosts the bottom navigation screen, with the home carousel as one of its pages. onCreate sends
 * first-launch users elsewhere and finishes. Otherwise it copies one-time targeting extras from
 * the intent into a shared HomeCarouselState and then builds the carousel presenter and the
 * bottom-nav presenter around that state. The overridden getters look at whichever bottom-nav page
 * is showing to report the visible items, a screen name and the current section. Later lifecycle
 * callbacks and onNewIntent act on the presenters. Those presenters exist only once onCreate has
 * got past the first-launch redirect.
 */
package flipboard.gui.board

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import flipboard.activities.FlipboardActivity
import flipboard.gui.HomeCarouselViewPager
import unnamed.SwitchSupplier
import unnamed.AppPreferences
import unnamed.AppPrefsHub
import unnamed.AppPromptHelper
import unnamed.AppSessionManager
import unnamed.BackPressHandler
import unnamed.BottomNavController
import unnamed.BriefingNavigation
import unnamed.KindedTaskRunnable
import unnamed.CreatorTag
import unnamed.DeviceUtils
import unnamed.DiscoveryTabController
import unnamed.FlipLogger
import unnamed.HomeCarouselPresenter
import unnamed.HomeCarouselTarget
import unnamed.LocationPermissionHelper
import unnamed.LazyValue
import unnamed.LinkHelper
import unnamed.MagazineSectionActions
import unnamed.NotificationsView
import unnamed.NotificationsViewHolder
import unnamed.RxActions
import unnamed.SubscriptionUtils
import unnamed.bindToLifecycle
import unnamed.ProfileView
import unnamed.ProtocolCodec
import unnamed.ReportErrorMapper
import unnamed.PermissionResultCallback
import unnamed.ContentRequest
import unnamed.SectionNavigator
import unnamed.SectionPage
import unnamed.CacheStore
import unnamed.Section
import unnamed.SwitchRunnable
import unnamed.TocFilter
import unnamed.TocSortOrder
import unnamed.TocState
import unnamed.TocViewController
import unnamed.ValueMapState
import unnamed.UsageEvents
import unnamed.UserCommsDisplay

class HomeCarouselActivity : FlipboardActivity() {

    companion object {
        /**
         * Fallback page index used by both onCreate and onNewIntent when the intent has no
         * "extra_target_page_index".
         */
        const val defaultTargetIndex = 0

        @JvmStatic
        fun createIntent(context: Context, navFrom: String, tracker: HomeCarouselTarget?): Intent {
            return ProtocolCodec.`createHomeCarouselIntent$default`(context, navFrom, tracker, null, 8)
        }
    }

    /**
     * Both flags are set in onCreate and cleared in onPause, so they hold true only until the
     * first pause.
     */
    var fromFirstLaunch = false
    var isStartup = false

    /**
     * Assigned in onCreate only after the first-launch check, which may finish and return first;
     * code that runs later must not assume it is set.
     */
    lateinit var homeCarouselPresenter: HomeCarouselPresenter
    lateinit var bottomNavUiPresenter: BottomNavController

    /**
     * Created on first access and also returned by createViewModel, so the base class and both
     * presenters share this one instance.
     */
    private val state: HomeCarouselState by LazyValue(SwitchSupplier(this, 28.toByte()))

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED.
     */
    @JvmField val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(23.toByte()))

    /**
     * For the carousel this returns the items of the fragment at the adapter's current position.
     * For notifications it takes the view holder for the pager's current item from the
     * RecyclerView that is the pager's first child, and returns the notifications from S0 up to
     * U0, both included. If S0 gives 2 and U0 gives 5, it returns indexes 2, 3, 4 and 5. Any other
     * page, or a missing holder, gives null.
     */
    override fun getItemsOnPage(): List<*>? {
            val currentTab = bottomNavUiPresenter.currentItem.controller
            if (currentTab is HomeCarouselPresenter) {
                val homeCarouselAdapter = currentTab.carouselAdapter
                return homeCarouselAdapter.getFragmentAt(homeCarouselAdapter.currentPosition)?.getItems2()
            } else if (currentTab is NotificationsView) {
                val pager = currentTab.pager
                val viewHolder = (pager[0] as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as NotificationsViewHolder?
                viewHolder?.let {
                    val layoutManager = it.layoutManager
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    if (firstVisible < 0 || lastVisible < 0) {
                        return emptyList<Any?>()
                    }
                    val notifications = it.adapter.items.map { item -> item.notification }
                            .subList(firstVisible, lastVisible + 1)
                            .toList()
                    return notifications
                }
            }

            return null
        }

    /**
     * Maps the current bottom-nav page to a fixed screen name; for the carousel the name depends
     * on the type of the pager's current page.
     */
    override fun getScreenName(): String? {
            val currentTab = bottomNavUiPresenter.currentItem.controller
            if (currentTab is HomeCarouselPresenter) {
                val adapter = currentTab.carouselAdapter
                val viewPager = currentTab.viewPager
                // This when has no else branch, so it compiles only while CreatorTag and
                // SectionPage cover every page type; a new page type needs a branch here.
                return when (adapter.pages[viewPager.currentItem]) {
                    is CreatorTag -> "home_carousel_board_creation"
                    is SectionPage -> "home_carousel_section"
                }
            } else if (currentTab is TocViewController) {
                return "bottom_nav_page_toc"
            } else if (currentTab is DiscoveryTabController) {
                return "bottom_nav_page_search"
            } else if (currentTab is NotificationsView) {
                return "bottom_nav_page_notifications"
            } else if (currentTab is ProfileView) {
                return "bottom_nav_page_profile"
            } else {
                return "bottom_nav_page_unknown"
            }

        }
    /**
     * Gives the carousel section at the pager's current item, or for notifications the section
     * that AppPrefsHub maps to the current view holder's key; otherwise, or with no holder or key,
     * null.
     */
    override fun getCurrentSection(): Section? {
            val pagerPresenter = bottomNavUiPresenter.currentItem.controller
            if (pagerPresenter is HomeCarouselPresenter) {
                val carouselPresenter = pagerPresenter
                val currentSectionPosition = carouselPresenter.viewPager.currentItem
                return carouselPresenter.carouselAdapter.getSectionAt(currentSectionPosition)
            } else if (pagerPresenter is NotificationsView) {
                val pager = pagerPresenter.pager
                val viewHolder = (pager[0] as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as NotificationsViewHolder?
                viewHolder?.let {
                    val key = viewHolder.currentKey
                    if (key != null) {
                        return AppSessionManager.instance.currentUser().findSection(key)
                    }
                }
            }
            return null
        }

    override fun createViewModel(): ValueMapState {
        return state
    }

    /**
     * Request code 1338 is handled only when the result is OK and carries data. The magazine id is
     * required, and requireNotNull throws if it is absent. Every result, whatever its code, is
     * then passed to LaunchResultHandler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        homeCarouselPresenter.run {
            if (requestCode == 1338 && resultCode == RESULT_OK && data != null) {
                val magazineId = requireNotNull(data.getStringExtra("magazine_id"))
                val addToHome = data.getBooleanExtra("add_to_home", false)
                val magazineWasGroup = data.getBooleanExtra("magazine_was_group", false)
                if (addToHome) {
                    // First jumps without animation to the default position and then scrolls to
                    // the magazine's position, so the scroll starts from a known page.
                    viewPager.setCurrentItem(carouselAdapter.getDefaultPosition(), false)
                    HomeCarouselViewPager.scrollToPage(viewPager, carouselAdapter.indexOfSection(magazineId, true), null)
                }
                if (magazineWasGroup) {
                    // Finds the magazine by remote id among the current account's magazines; if
                    // none matches, nothing is opened.
                    val magazine = AppSessionManager.instance.currentAccount.magazines
                            .firstOrNull { it.remoteid == magazineId }
                    if (magazine != null) {
                        LinkHelper.openMagazine(activity, magazine, "magazine_create")
                    }
                }
            }
        }

        LocationPermissionHelper.onActivityResult(this, requestCode, resultCode, "app_launch")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the first-launch check, so it holds even when the activity finishes at once.
        launchedByFlipboard = true

        // A missing extra becomes "unknown"; isStartup is true only for exactly "startup".
        val navFrom = intent.getStringExtra("flipboard_nav_from") ?: "unknown"
        fromFirstLaunch = intent.getBooleanExtra("from_first_launch", false)
        FlipLogger.INTERNAL.debug("Is from first launch: $fromFirstLaunch")
        isStartup = navFrom.equals("startup")

        // On first launch a logged-out user goes to the briefing. Otherwise the prefs flag is set
        // and the original extras are copied onto the launch intent. In both cases the activity
        // finishes and returns before any presenter is built.
        if (AppSessionManager.isFirstLaunch()) {
            if (AppSessionManager.instance.isLoggedOut) {
                BriefingNavigation.openBriefing(this, navFrom, "briefing_plus_unknown")
            } else {
                AppPreferences.get().edit().putBoolean("show_firstlaunch_smartlink_message", true).apply()
                val intent = LinkHelper.createFirstLaunchIntent(this, navFrom).apply {
                    putExtras(getIntent())
                }
                startActivity(intent)
            }
            finish()
            return
        }

        // Targeting extras are copied into the state only once for each state instance. Each one
        // is removed after reading, so later reads of this intent find nothing.
        if (!state.restored) {
            state.apply {
                restored = true

                targetPageIndex = intent.getIntExtra("extra_target_page_index", defaultTargetIndex)
                intent.removeExtra("extra_target_page_index")

                targetRoute = intent.getStringExtra("extra_home_carousel_target")
                intent.removeExtra("extra_home_carousel_target")

                targetSectionId = intent.getStringExtra("extra_home_carousel_target_section_id")
                intent.removeExtra("extra_home_carousel_target_section_id")
            }
        }

        // The carousel presenter must exist first because the bottom-nav presenter receives it;
        // both share the same state.
        homeCarouselPresenter = HomeCarouselPresenter(this, state, savedInstanceState)
        val targetSubTabId = intent.getStringExtra("extra_target_sub_tab_id")
        bottomNavUiPresenter = BottomNavController(this, state, homeCarouselPresenter, targetSubTabId, navFrom)
        setContentView(bottomNavUiPresenter.rootView)

        backSwipeEnabled = false

        // The back callback is registered disabled and then enabled only if canGoBack() is true;
        // it is also handed to the page-change listener together with this activity.
        val backCallback = onBackPressedDispatcher.addCallback(this, false, BackPressHandler(this, 26.toByte()))
        bottomNavUiPresenter.pageChangeListener = SwitchRunnable(backCallback, this, 1.toByte())
        backCallback.isEnabled = bottomNavUiPresenter.canGoBack()

        val launchFrom = intent.getStringExtra("launch_from")
        // Removed after reading so later reads of this intent no longer see the widget origin.
        intent.removeExtra("launch_from")
        if (launchFrom == "widget") {
            UsageEvents.logWidgetTap(intent, "auth/flipboard/coverstories", null, null)
        }

        // refresh the account state when it is due
        AppSessionManager.instance.currentAccount.run {
            // Checked against the current wall-clock time; fetchRemoteState is called only when
            // the account says a refresh is due.
            if (shouldRefreshState(System.currentTimeMillis())) {
                fetchRemoteState(null)
            }
        }

        // open a section requested through the intent
        val sectionIdToOpen = intent.getStringExtra("extra_section_id_to_open")
        // Removed right after reading so later reads of this intent do not open the section a
        // second time.
        intent.removeExtra("extra_section_id_to_open")
        if (sectionIdToOpen != null) {
            SectionNavigator.startSection(SectionNavigator.forRemoteId(sectionIdToOpen), this, navFrom, null, null, null, null, 124)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // navFrom may be null here, unlike in onCreate, where it falls back to "unknown"; every
        // extra read is removed from the new intent.
        val newTargetTabIndex = intent.getIntExtra("extra_target_page_index", HomeCarouselActivity.defaultTargetIndex)
        intent.removeExtra("extra_target_page_index")
        val targetSubTabId = intent.getStringExtra("extra_target_sub_tab_id")
        intent.removeExtra("extra_target_sub_tab_id")
        val navFrom = intent.getStringExtra("flipboard_nav_from")
        intent.removeExtra("flipboard_nav_from")

        // Skipped when onCreate returned through the first-launch redirect and the presenter was
        // never built.
        if (::bottomNavUiPresenter.isInitialized) {
            bottomNavUiPresenter.run {
                // An index with no entry in itemsByIndex is ignored, so unknown target indexes
                // cause no switch.
                itemsByIndex[newTargetTabIndex]?.let { request ->
                    bottomNavUiPresenter.switchToPage(
                            newTargetTabIndex,
                            request as ContentRequest,
                            false,
                            targetSubTabId,
                            navFrom
                    )
                }
            }
        }
    }

    override fun onPause() {
        // Cleared before super.onPause so the one-launch flags no longer hold once the activity is
        // paused.
        fromFirstLaunch = false
        isStartup = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        AppPromptHelper.maybeShowRateDialog()

        // The runnable goes onto the content view's queue and runs later on the main thread, not
        // within onResume.
        findViewById<View>(android.R.id.content).post(KindedTaskRunnable(this, 17.toByte()))

        // A new subscription to the user-comms events is made on every resume; Observable.bind
        // ties it to this activity.
        bindToLifecycle(UserCommsDisplay.subject.events, this).subscribe(
                ReportErrorMapper(this@HomeCarouselActivity, 5.toByte()),
                RxActions.ON_ERROR,
                RxActions.EMPTY
        ).apply {
            SubscriptionUtils.discard(this)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        homeCarouselPresenter.run {
            // A pending board listener runs once on the next fragment resume and is then cleared,
            // so it never runs twice.
            createBoardListener?.invoke()
            createBoardListener = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        homeCarouselPresenter.run {
            // The saved id is null when there is no section or table of contents at the current
            // pager item.
            val carouselCurrentSectionId = carouselAdapter.getSectionAt(viewPager.currentItem)?.toc?.remoteid
            outState.putString("saved_section_id", carouselCurrentSectionId)
            // elapsedRealtime counts from boot and ignores wall-clock changes, so later
            // comparisons with this timestamp stay valid.
            outState.putLong("saved_section_id_timestamp", SystemClock.elapsedRealtime())

            val currentPosition = carouselAdapter.currentPosition
            carouselAdapter.getFragmentAt(currentPosition)?.run {
                // Presenter state and its page are saved only for a current fragment that was not
                // itself restored.
                if (!isRestored()) {
                    outState.putBundle("section_presenter", saveState())
                    outState.putInt("section_presenter_page", currentPosition)
                }
            }
        }
    }

    /**
     * Mutable holder for carousel targets and table-of-contents settings. The settings start as
     * filter ALL, an empty query and user-defined sort order. The three maps are returned
     * directly, not copied, so callers change this shared state in place, and the maps keep
     * insertion order.
     */
    class HomeCarouselState : ValueMapState(), CacheStore, TocState {
        private var seen = false
        var targetRoute: String? = null
        var targetSectionId: String? = null
        var targetPageIndex = 0
        private var active = false
        var restored = false
        private val savedStateMap = LinkedHashMap<Any?, Any?>()
        /**
         * The fixed id that screenId returns for every instance.
         */
        private val pageId = "home_carousel"
        private val sectionStateMap = LinkedHashMap<Any?, Any?>()
        private val itemStateMap = LinkedHashMap<Any?, Any?>()
        private var tocFilter = TocFilter.ALL
        private var tocQuery: CharSequence = ""
        private var tocSortOrder = TocSortOrder.USER_DEFINED

        override fun isValid(): Boolean = seen

        override fun isActive(): Boolean = active

        override fun getParams(): LinkedHashMap<Any?, Any?> = itemStateMap

        override fun reset() {
            seen = true
        }

        override fun getHeaders(): LinkedHashMap<Any?, Any?> = sectionStateMap

        override fun updateTocSortOrder(order: TocSortOrder) {
            tocSortOrder = order
        }

        override fun getOptions(): LinkedHashMap<Any?, Any?> = savedStateMap

        override fun currentTocQuery(): CharSequence = tocQuery

        override fun currentTocSortOrder(): TocSortOrder = tocSortOrder

        override fun getTitle(): String = pageId

        override fun updateTocQuery(query: CharSequence) {
            tocQuery = query
        }

        override fun updateTocFilter(filter: TocFilter) {
            tocFilter = filter
        }

        override fun currentTocFilter(): TocFilter = tocFilter

        override fun setActive(active: Boolean) {
            this.active = active
        }
    }
}
