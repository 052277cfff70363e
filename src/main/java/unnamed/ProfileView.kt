/*
 * Builds a profile screen that inflates its own layout, wires header buttons and a metric bar, and
 * flips between a magazine list and a second content list by tab. Metric counts are cached in
 * local preferences, so the bar shows last-known values at construction, and applyMetrics later
 * overwrites bar and cache together. Loading starts on page entry. refresh fetches the posts
 * section, calls loadMagazines and, when signed in, requests storyboards. loadMagazines passes
 * owned, contributor and smart magazines to showMagazines, which rebuilds the adapter items.
 * Companion helpers give the callback objects built here access to private fields.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ViewFlipper

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import flipboard.app.R
import flipboard.gui.MetricBar
import flipboard.gui.board.ProfileHeaderView
import flipboard.model.Magazine
import flipboard.model.Metric
import flipboard.model.TocSection
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Nothing loads in the constructor beyond cached metric counts; the magazine list stays empty
 * until onPageEntered calls refresh.
 */
class ProfileView(context: Context, @JvmField val onAccountReady: ProfileHost) : CoordinatorLayout(context, null), CarouselLifecycle {
    /**
     * Looked up by id in the profile_page layout, which init inflates into this view before any of
     * these fields is read.
     */
    val profileHeaderView: ProfileHeaderView by bindView(R.id.profile_page_header)
    private val headerViewHistoryButton: View by bindView(R.id.profile_page_header_history)
    private val headerSettingsButton: View by bindView(R.id.profile_page_header_settings)
    private val headerFindFriendsButton: View by bindView(R.id.profile_page_header_find_friends)
    private val headerShareProfileButton: View by bindView(R.id.profile_page_header_share_profile)

    private val metricBar: MetricBar by bindView(R.id.profile_header_metric_bar)
    private val viewFlipper: ViewFlipper by bindView(R.id.profile_page_content_container)

    /**
     * Format that applyMetrics fills with the follower metric's value to build the header text.
     */
    private val followersCountFormat: String by bindString(R.string.follower_header_view_placeholder_format)

    private val createMagazineFab: FloatingActionButton by bindView(R.id.magazine_grid_floating_action_button)

    /**
     * Set only if the account is anonymous during construction; otherwise the stub stays
     * uninflated and this stays null.
     */
    private var anonymousEduView: View? = null

    /**
     * Adapter for flipper child 0; showMagazines clears and refills its items list in place on
     * every load.
     */
    val magazineListAdapter: MagazineListAdapter

    /**
     * Supplies flipper child 1 through its recyclerView.
     */
    val contentHolder: ContentHolder

    /**
     * Starts on MAGAZINES; init forces a selectTab so the FAB, selected metric and displayed child
     * match it from the start.
     */
    var selectedTab: ProfileTab = ProfileTab.MAGAZINES
    /**
     * Cache for the local_*_count keys: read in init, written by applyMetrics.
     */
    val localPrefs: SharedPreferences = AppPreferences.get()

    init {
        // Must run first, since every view field above is found in this layout.
        LayoutInflater.from(context).inflate(R.layout.profile_page, this)
        profileHeaderView.onProfileClickListener = FollowRepository(context, 4.toByte())
        profileHeaderView.onUsernameClickListener = FollowRepository(context, 5.toByte())
        profileHeaderView.onFollowersClickListener = FollowRepository(context, 6.toByte())
        profileHeaderView.bindUserProfile(context)
        headerSettingsButton.setOnClickListener(ProfileMenuClickListener(context, 4.toByte()))
        headerFindFriendsButton.setOnClickListener(ProfileMenuClickListener(context, 1.toByte()))
        headerShareProfileButton.setOnClickListener(ProfileLoginClickListener(this, 0.toByte()))
        // Declares the five slots the bar can show. applyMetrics fills all of them but
        // magazineCount, which only showMagazines and updateMagazineCount set, from local magazine
        // lists.
        metricBar.setMetrics(
            listOf(
                Metric("articles"),
                Metric("favorite"),
                Metric("magazineCount"),
                Metric("packageCount"),
                Metric("videos")
            ), ProfileMetricFilter(8.toByte()))
        // Seeds the bar from the cache, or 0 on first run; magazineCount has no cache and stays
        // unset until showMagazines runs. The last argument matches the one applyMetrics uses for
        // the same type.
        metricBar.updateMetricValue(localPrefs.getInt("local_like_count", 0), "favorite", false)
        metricBar.updateMetricValue(localPrefs.getInt("local_flip_count", 0), "articles", false)
        metricBar.updateMetricValue(localPrefs.getInt("local_storyboard_count", 0), "packageCount", true)
        metricBar.updateMetricValue(localPrefs.getInt("local_video_count", 0), "videos", true)
        // The magazine list gets its own RecyclerView, which is shared with the adapter and added
        // below as flipper child 0.
        val recyclerView1 = RecyclerView(context, null)
        val listAdapter = MagazineListAdapter(
            recyclerView1,
            true,
            true,
            ResultHandler(this, 0.toByte())
        )
        listAdapter.itemFilter = ItemFilter2 { !DeviceUtils.isSignedOut(AppSessionManager.instance) }
        magazineListAdapter = listAdapter
        val fabDrawable: Drawable = createMagazineFab.drawable
        ToastUtils.tintDrawable(fabDrawable, context.getColor(R.color.white))
        createMagazineFab.setOnClickListener(ProfileMenuClickListener(context, 2.toByte()))
        contentHolder = ContentHolder(context, ContentItemHandler(context, 0.toByte()))
        // Add order fixes the tab indices: the magazine list is at 0 and the content holder at 1,
        // so ProfileTab.index must follow this order.
        viewFlipper.addView(recyclerView1)
        viewFlipper.addView(contentHolder.recyclerView)
        // Forced because selectedTab already equals the tab; for the same reason no usage event is
        // sent for this first selection.
        selectTab(selectedTab, true)
        // Checked once here: an anonymous user gets the education overlay with its sign-up button
        // and loses the share-profile button.
        if (AppSessionManager.instance.currentUser().isAnonymous()) {
            inflateAnonymousEdu()
            headerShareProfileButton.visibility = View.GONE
        }
        metricBar.onMetricClickListener = DispatchLambda2(this, context, 25.toByte())::invoke
        headerViewHistoryButton.setOnClickListener(ProfileMenuClickListener(context, 3.toByte()))
    }

    fun refresh() {
        // Built from the current user's uid, e.g. uid 42 gives an id ending in :m:42-0.
        val postsSectionId = "flipboard-_posts_:m:${AppSessionManager.instance.currentUser().uid}-0"
        AppSessionManager.instance.getSectionFetcher().fetch(
            listOf(postsSectionId),
            ResultHandler(this, 2.toByte())
        )
        // Runs before the signed-out check but repeats that check itself, so a signed-out user
        // gets only the posts fetch.
        loadMagazines(null)
        if (DeviceUtils.isSignedOut(AppSessionManager.instance)) {
            return
        }
        // The storyboard list is requested only for signed-in users, with ReportErrorMapper
        // holding this view for its results.
        DeviceUtils.track(
            AppSessionManager.instance.getApiClient().getContentApi().listStoryboards()
                .subscribeOn(SchedulerHolder.background)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                    ReportErrorMapper(this, 24.toByte()))
                .doOnError(
                    RxActions.errorConsumer
                )
        )
    }

    /**
     * Returns true when it applied the tab and false when the tab was already selected and
     * forceChange is false. A usage event is submitted only on a real change, so a forced
     * reselection updates the UI silently.
     */
    fun selectTab(tab: ProfileTab, forceChange: Boolean): Boolean {
        if (forceChange || selectedTab != tab) {
            if (selectedTab != tab) {
                val usageEvent = UsageEvent.create(
                    tab.usageType,
                    UsageEvent.EventCategory.profile
                )
                usageEvent.submit()
            }
            selectedTab = tab

            // The create-magazine button shows only on the magazines tab for a signed-in user;
            // every other case hides it.
            createMagazineFab.visibility =
                if (selectedTab == ProfileTab.MAGAZINES && !DeviceUtils.isSignedOut(
                        AppSessionManager.instance
                    )
                ) View.VISIBLE else View.GONE

            metricBar.selectedMetric = tab.metricType
            viewFlipper.displayedChild = selectedTab.index
            return true
        }
        return false
    }

    /**
     * Owned and contributor lists come straight from the current user; only smart magazines are
     * requested. scrollToRemoteId is passed unchanged to showMagazines; refresh passes null, so no
     * row is sought then.
     */
    fun loadMagazines(scrollToRemoteId: String?) {
        if (DeviceUtils.isSignedOut(AppSessionManager.instance)) {
            return
        }

        val ownedMagazines: List<Magazine> = AppSessionManager.instance.currentUser().getOwnedMagazines()
        val contributorMagazines: List<Magazine> = AppSessionManager.instance.currentUser().contributorMagazines
        // Shared by SectionFilterConsumer and DispatchingHandlerNotice, so the done handler reads
        // whatever the ref holds when it runs. The ref starts as an empty list, so that value is
        // never null.
        val smartMagazines = ValueRef<List<TocSection>>()
        smartMagazines.value = emptyList()
        val smartMagazinesObservable = AppSessionManager.instance.getApiClient().getSmartMagazines()
            .subscribeOn(SchedulerHolder.background)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                SectionFilterConsumer(smartMagazines, 1.toByte()))
            .doOnError(
                RxActions.errorConsumer
            )
        // Carries this view and all three lists in the same order as the parameters of
        // showMagazines.
        val onDone = DispatchingHandlerNotice(this, ownedMagazines, contributorMagazines, smartMagazines, scrollToRemoteId, 5.toByte())
        val onError = ResultHolder(0.toByte())
        // Subscribes directly; failures other than NullPointerException are rethrown wrapped as one.
        try {
            smartMagazinesObservable.subscribe(CallbackObserver(onError, onDone))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw NullPointerException("Actually not, but can't throw other exceptions due to RS").apply { initCause(e) }
        }
    }

    /**
     * Logs an enter event with its navigation source, then reloads everything. The history tooltip
     * is offered only when history has items and its edu flag is still unset.
     */
    override fun onSelected(tab: String?, source: String?) = onPageEntered(tab ?: "", source)

    override fun onDeselected() = onPageExited()

    fun onPageEntered(origin: String, navFrom: String?) {
        val usageEvent =
            UsageEvent.create(
                UsageEvent.EventAction.enter,
                UsageEvent.EventCategory.profile
            )
        usageEvent.set(UsageEvent.CommonEventData.nav_from, navFrom)
        usageEvent.submit()
        refresh()
        val view: View = headerViewHistoryButton
        if (!AppPreferences.get().getBoolean(
                "view_history_edu_seen",
                false
            ) && AppPreferences.get().getBoolean("view_history_has_items", false)
        ) {
            // With user comms disabled, the tooltip is shown locally and marked seen at once;
            // otherwise it is handed to UserCommsDisplay and this method leaves the flag
            // unchanged.
            if (AdConfig.get().disableUserCommsApi) {
                val itemType = UsageEvent.ItemType.history_tooltip
                val tooltipRef = ValueRef<Any?>()
                val context = view.context
                // Posted so it runs later on the UI thread instead of during page entry.
                view.post(
                    TooltipRunnable(
                        context,
                        view,
                        R.string.profile_view_history_edu_text,
                        tooltipRef,
                        itemType
                    )
                )
                // Set right after posting, so this path offers the tooltip at most once, even if
                // the user never sees it.
                AppPreferences.get().edit {
                    putBoolean("view_history_edu_seen", true)
                }
                return
            }
            UserCommsDisplay.show(
                view.context,
                "history_tooltip",
                view,
                null
            )
        }
    }

    fun onPageExited() {
    }

    override val view: ProfileView get() {
        return this
    }

    /**
     * Starts listening to privacy-policy and user-session changes each time the view is attached,
     * passing this view to bindTo with each subscription.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewLifecycle.bindTo(
            PrivacyPolicyPrefs.changes.stream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                    DispatchingHandler(this, 26.toByte()))
                .doOnError(
                    RxActions.errorConsumer
                ), this
        )
            .subscribe()
        ViewLifecycle.bindTo(
            UserSession.eventBus.stream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                    HoldersHelper(this, 24.toByte()))
                .doOnError(
                    RxActions.errorConsumer
                ), this
        )
            .subscribe()
    }

    /**
     * Shows the signed-in account in the header (MultiRoleAdapter kind 24); null after sign-out
     * gives the page kept by home the state init gives an anonymous user (the sign-up prompt, no
     * share button, no create-magazine button), and a sign-in takes it away again.
     */
    fun showAccount(account: flipboard.service.Account?) {
        profileHeaderView.bindUserProfile(context)
        if (account == null && anonymousEduView == null) inflateAnonymousEdu()
        anonymousEduView?.visibility = if (account == null) View.VISIBLE else View.GONE
        headerShareProfileButton.visibility = if (account == null) View.GONE else View.VISIBLE
        selectTab(selectedTab, true)
    }

    /** The education overlay with its sign-up button, inflated from its stub. */
    private fun inflateAnonymousEdu() {
        val anonymousEdu =
            (findViewById<ViewStub>(R.id.profile_page_anonymous_edu)).inflate()
        anonymousEdu.findViewById<View>(R.id.profile_anonymous_signup_button).setOnClickListener(
            ProfileLoginClickListener(this, 1.toByte())
        )
        this.anonymousEduView = anonymousEdu
    }

    companion object {
        @JvmStatic
        fun updateMagazineCount(view: ProfileView, extraCount: Int) {
            val count = AppSessionManager.instance.currentUser().getMagazines().size + extraCount
            view.metricBar.updateMetricValue(count, "magazineCount", false)
        }

        @JvmStatic
        fun shareProfileButtonOf(view: ProfileView): View {
            return view.headerShareProfileButton
        }

        @JvmStatic
        fun metricBarOf(view: ProfileView): MetricBar {
            return view.metricBar
        }

        @JvmStatic
        fun applyMetrics(metrics: List<Metric>, view: ProfileView) {
            val localPrefs = view.localPrefs
            val shownMetrics = ArrayList<Metric>()
            for (metric in metrics) {
                if (metric.type != "follow" && metric.type != "magazineCount") {
                    shownMetrics.add(metric)
                }
            }
            for (metric in shownMetrics) {
                when (metric.type) {
                    "packageCount" -> {
                        // Each type gets a separate edit committed with apply, which writes to
                        // disk asynchronously.
                        localPrefs.edit().putInt("local_storyboard_count", metric.raw).apply()
                        view.metricBar.updateMetric(metric, true)
                    }
                    "articles" -> {
                        localPrefs.edit().putInt("local_flip_count", metric.raw).apply()
                        view.metricBar.updateMetric(metric, false)
                    }
                    "videos" -> {
                        localPrefs.edit().putInt("local_video_count", metric.raw).apply()
                        view.metricBar.updateMetric(metric, true)
                    }
                    "follower" -> {
                        view.profileHeaderView.setFollowersCount(
                            LenientFormatter.format(view.followersCountFormat, metric.value)
                        )
                    }
                    "favorite" -> {
                        localPrefs.edit().putInt("local_like_count", metric.raw).apply()
                        view.metricBar.updateMetric(metric, false)
                    }
                    else -> {
                    }
                }
            }
        }

        @JvmStatic
        fun showMagazines(
            view: ProfileView,
            ownedMagazines: List<Magazine>,
            contributorMagazines: List<Magazine>,
            smartMagazinesRef: ValueRef<List<TocSection>>,
            scrollToRemoteId: String?
        ) {
            val listAdapter = view.magazineListAdapter
            val smartMagazines: List<TocSection> = smartMagazinesRef.value
            listAdapter.hasLoaded = true
            val items = listAdapter.items
            items.clear()
            for (magazine in ownedMagazines) {
                items.add(MagazineTileItem(magazine))
            }
            if (contributorMagazines.isNotEmpty()) {
                if (items.isNotEmpty()) {
                    val title = AppSessionManager.instance.getAppContext().getString(R.string.contributor_magazines_title)
                    items.add(HeaderItem(title))
                }
                for (magazine in contributorMagazines) {
                    items.add(MagazineTileItem(magazine))
                }
            }
            if (smartMagazines.isNotEmpty()) {
                // When custom feeds are enabled and shown in the TOC, all smart magazines collapse
                // into one CustomFeedsItem and smartMagazineCount keeps its old value; otherwise
                // each smart magazine gets its own row and the count is recorded.
                if (AppPreferences.get().getBoolean("pref_key_enable_custom_feeds_features", false)
                    && AppPreferences.get().getBoolean("pref_key_show_custom_feeds_in_toc", true)
                ) {
                    if (items.isNotEmpty()) {
                        val title = AppSessionManager.instance.getAppContext().getString(R.string.smart_magazines_title)
                        items.add(HeaderItem(title))
                    }
                    items.add(CustomFeedsItem(3))
                } else {
                    listAdapter.smartMagazineCount = smartMagazines.size
                    if (items.isNotEmpty()) {
                        val title = AppSessionManager.instance.getAppContext().getString(R.string.smart_magazines_title)
                        items.add(HeaderItem(title))
                    }
                    for (section in smartMagazines) {
                        items.add(SectionTileItem(section))
                    }
                }
            }
            listAdapter.adapter.notifyDataSetChanged()
            // Finds the first magazine or smart magazine row whose remoteid matches and passes its
            // position to the RecyclerView. Headers and the custom feeds row never match, and with
            // no match nothing is called.
            if (scrollToRemoteId != null) {
                val recyclerView = listAdapter.recyclerView
                val allItems = listAdapter.items
                val size = allItems.size
                for (i in 0 until size) {
                    val item = allItems[i]
                    if (item is MagazineTileItem && item.magazine.remoteid == scrollToRemoteId) {
                        recyclerView.scrollToPosition(i)
                        break
                    }
                    if (item is SectionTileItem && item.section.remoteid == scrollToRemoteId) {
                        recyclerView.scrollToPosition(i)
                        break
                    }
                }
            }
            // Counts every smart magazine even when they share one custom feeds row, e.g. 2 owned,
            // 1 contributor and 4 smart give 7.
            val count = ownedMagazines.size + contributorMagazines.size + smartMagazinesRef.value.size
            view.metricBar.updateMetricValue(count, "magazineCount", false)
        }
    }
}
