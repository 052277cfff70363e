/*
 * Builds the home carousel screen: it inflates a pager layout, connects a HomeCarouselAdapter of
 * section pages to the pager and a sliding title strip, and restores the last section and page
 * state if the saved bundle is recent enough. It also subscribes to user, device and app event
 * streams for the activity's lifetime. The activity drives it through the CarouselLifecycle calls
 * onSelected and onDeselected, which toggle isShown and pass visibility to the adapter's current section
 * presenter. Beyond that, it refreshes favorites at most once per shared time window, reloads
 * boards on request, handles back navigation, and creates boards from a TopicInfo.
 */
package unnamed

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import flipboard.app.R
import flipboard.createMagazine.CreateCustomMagazineActivity
import flipboard.gui.HomeCarouselViewPager
import flipboard.gui.board.BoardsRecyclerView
import flipboard.gui.board.HomeCarouselActivity
import flipboard.gui.board.SlidingTitleLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import flipboard.io.FavoritesResponseHandler
import flipboard.model.TopicInfo
import flipboard.model.flapresponse.FavoritesResponse
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Objects

class HomeCarouselPresenter(@JvmField val activity: HomeCarouselActivity, state: HomeCarouselActivity.HomeCarouselState, savedInstanceState: Bundle?) : CarouselLifecycle {
    val rootView: View
    @JvmField val viewPager: HomeCarouselViewPager
    val headerWrapper: View
    val titleSlider: SlidingTitleLayout
    val editHomeButton: View
    @JvmField val carouselAdapter: HomeCarouselAdapter
    /**
     * Gates toggleTooltip; a tooltip request made while this is false is only recorded in
     * tooltipPending.
     */
    var isActive: Boolean = false
    /**
     * Makes onSelected and onDeselected idempotent, so each does its work only on a real change of
     * visibility.
     */
    var isShown: Boolean = false
    var hasScrolled: Boolean = false
    @JvmField var tooltipPending: Boolean = false
    @JvmField var subscription: EmitterWrapper? = null
    var createBoardListener: BoardLoginAction? = null
    @JvmField var listener: HomeCarouselListener? = null
    val contentView: View

    companion object {
        /**
         * Shared by all presenters, so the favorites refresh window applies process-wide; it holds
         * an elapsedRealtime reading and starts at 0.
         */
        var lastFavoritesFetchMillis: Long = 0
    }

    init {
        val emptyAction = RxActions.EMPTY
        val emptyConsumer = RxActions.EMPTY
        val errorConsumer = RxActions.ON_ERROR

        val homeCarouselState = state
        val inflater = LayoutInflater.from(activity)
        rootView = inflater.inflate(R.layout.home_carousel, null)
        val rootView_ = rootView
        viewPager = rootView_.findViewById(R.id.home_carousel_viewpager)
        headerWrapper = rootView_.findViewById(R.id.home_carousel_header_wrapper)
        titleSlider = rootView_.findViewById(R.id.home_carousel_title_slider)
        editHomeButton = rootView_.findViewById(R.id.home_carousel_header_edit_home)

        var savedPosition = FlowState()
        var state: Pair<Int, Bundle>? = null
        if (savedInstanceState != null) {
            // Restores only when the saved timestamp is younger than maxStateRestoreAgeSeconds on
            // the elapsedRealtime clock. With 300 seconds the limit is 300000 ms, so a bundle
            // saved 400 s ago is ignored and the carousel starts fresh. A bundle without the
            // timestamp reads as 0 and so looks as old as the device uptime.
            if (SystemClock.elapsedRealtime() - savedInstanceState.getLong("saved_section_id_timestamp") < AdConfig.get().maxStateRestoreAgeSeconds * 1000L) {
                savedPosition.value = savedInstanceState.getString("saved_section_id")
                val sectionPresenterState = savedInstanceState.getBundle("section_presenter")
                // Page state is kept only when a section presenter bundle exists, tagged with the
                // saved page index it belongs to.
                if (sectionPresenterState != null) {
                    val page = savedInstanceState.getInt("section_presenter_page")
                    state = Pair(page, sectionPresenterState)
                }
            }
        }

        val deviceBoardsIdProvider = BottomSheetState()
        deviceBoardsIdProvider.flag = true

        carouselAdapter = HomeCarouselAdapter(
            activity, homeCarouselState, viewPager, titleSlider,
            this::onScrollPositionChanged,
            ConsumerCallback(this, 0.toByte()),
            DispatchLambda2(deviceBoardsIdProvider, this, 7.toByte()),
            CarouselCallbacks(this, 0.toByte()))
        val carouselAdapter = carouselAdapter
        // Set before the adapter is attached to the pager, so the restored page state is already
        // in place when the pager first asks for pages.
        carouselAdapter.savedPageState = state
        viewPager.adapter = carouselAdapter
        viewPager.pageMargin = activity.resources.getDimensionPixelOffset(R.dimen.item_space)
        viewPager.setPageMarginDrawable(ColorDrawable(ToastUtils.getAttrColor(R.attr.backgroundDefault, activity)))
        editHomeButton.setOnClickListener(ClickRouter(this, 20.toByte()))
        // Posting defers the initial section selection until init has finished wiring the adapter,
        // pager and listeners. It receives the restored section id, which stays null when no
        // recent state was saved.
        rootView.post(DispatchTask2(this, homeCarouselState, savedPosition, 23.toByte()))

        var sessionManager = AppSessionManager.instance
        val userSession = sessionManager.currentUser()
        // Both event subscriptions are bound to the activity through LifecycleBinding, and their
        // errors go to errorConsumer.
        bindToLifecycle(UserSession.eventBus.stream, activity)
            .subscribe(Subscription(CommentaryCallback(rootView, activity, userSession, 16.toByte()), errorConsumer))
        bindToLifecycle(UserSession.eventBus.stream, activity)
            .subscribe(Subscription(CarouselActionHandler(this), errorConsumer))
        // refresh favorites at most once every 15 minutes
        val currentTime = SystemClock.elapsedRealtime()
        // 900000 ms is 15 minutes measured on the monotonic elapsedRealtime clock, so wall-clock
        // changes do not shift the window.
        if ((currentTime - lastFavoritesFetchMillis) > 900000L) {
            var sessionManager = AppSessionManager.instance
            if (sessionManager.currentUser().isLoggedIn()) {
                sessionManager = AppSessionManager.instance
                if (sessionManager.currentUser().isLoggedIn()) {
                    var sessionManager = AppSessionManager.instance
                    val apiService = DeviceUtils.api(sessionManager)
                    val deviceId = sessionManager.deviceId
                    val calendar = Calendar.getInstance()
                    // Adds the zone offset to epoch millis to get local wall-clock millis, then
                    // divides by 1000 for seconds; at UTC+2 the value is 7200 seconds ahead of UTC
                    // epoch seconds.
                    val time = calendar.timeInMillis + calendar.timeZone.getOffset(calendar.timeInMillis)
                    val favoritesResponseWrapper: Observable<FavoritesResponse> = apiService.getFavorites(deviceId, time / 1000)
                    // The fetch runs on the io scheduler, and each loaded response is handed to
                    // FavoritesResponseHandler, which stores it; init does not wait for it.
                    DeviceUtils.track(favoritesResponseWrapper.subscribeOn(Schedulers.io())
                        .doOnNext(FavoritesResponseHandler.FAVORITES_CHECK))
                }
                // The timestamp advances only for logged-in users, so for logged-out users the
                // check repeats on every construction.
                lastFavoritesFetchMillis = currentTime
            }
        }
        // A page change marks the carousel as scrolled.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) { hasScrolled = true }
        })
        // Section requests posted on the app-wide bus select that section; the chain is bound to
        // the activity.
        bindToLifecycle(RxBus.instance.events
            .filter { it is HomeCarouselListener }
            .doOnNext { listener = it as HomeCarouselListener; CarouselCallbacks(this, 1.toByte()).invoke() }, activity)
            .subscribe()
        contentView = rootView
    }

    /**
     * Boards are fetched on the io scheduler and delivered on the main thread to ActionHandler4
     * with the optional section id and callback, both null by default. Failures are logged by
     * RxActions.ON_ERROR.
     */
    fun reloadBoards(sectionId: String? = null, callback: CarouselCallbacks? = null) {
        val stream = DeviceUtils.api(AppSessionManager.instance).fetchBoards().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val handler = ActionHandler4(this, sectionId, callback, 12.toByte())
        val emptyConsumer = RxActions.EMPTY
        val emptyAction = RxActions.EMPTY
        DeviceUtils.track(stream.doOnNext { handler.invoke(it) }.doOnError(RxActions.ON_ERROR))
    }

    /**
     * Logs a home_carousel_enter event with the new section as its source. It then marks the
     * adapter visible and activates the current page's section presenter if one exists.
     */
    override fun onSelected(oldSection: String?, newSection: String?) {
        if (!isShown) {
            isShown = true
            val searchLogId = bundleOf("source" to newSection)
            var sessionManager = AppSessionManager.instance
            sessionManager.getFirebaseAnalytics().logEvent("home_carousel_enter", searchLogId)
            carouselAdapter.isCarouselVisible = true
            val currentSection = carouselAdapter.getSectionPresenter(carouselAdapter.currentPosition)
            currentSection?.setRefreshing(true, false)
        }
    }

    /**
     * Back is consumed in two stages: first the current section scrolls to its start, then a later
     * press returns the pager to page 0. It returns false only when already on page 0 with the
     * section at its start, leaving back handling to the caller.
     */
    fun onBackPressed(): Boolean {
        val currentSection = carouselAdapter.getSectionPresenter(carouselAdapter.currentPosition)
        if (currentSection != null && !currentSection.isAtStart()) {
            currentSection.setScrollable(true)
            return true
        }
        val pager: ViewPager = viewPager
        return if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(0)
            true
        } else {
            false
        }
    }

    /**
     * Fades and shrinks the title strip as the pager moves from the last section onto the
     * board-creation page, whose mask, search field and icon slide in by the same offset.
     */
    fun onScrollPositionChanged(position: Float) {
        val offset = (position - carouselAdapter.createBoardIndex + 1).coerceAtLeast(0f)
        titleSlider.applyScrollOffset(offset, 1f, 0f)
        carouselAdapter.currentPageView?.applySlideOffset(offset)
    }

    /** A repeated tap on the home tab scrolls the current section back to its start. */
    fun scrollToTop() {
        carouselAdapter.getSectionPresenter(carouselAdapter.currentPosition)?.setScrollable(true)
    }

    /**
     * Mirrors onSelected without logging: hides the carousel in the adapter and deactivates the
     * current section presenter.
     */
    override fun onDeselected() {
        if (isShown) {
            isShown = false
            carouselAdapter.isCarouselVisible = false
            carouselAdapter.getSectionPresenter(carouselAdapter.currentPosition)?.setRefreshing(false, false)
        }
    }

    /**
     * Takes one of three paths. Anonymous users get a sign-up prompt whose continue action keeps
     * the same info, and custom boards open an editor screen. Every other board is built as a
     * Section while a progress dialog is shown.
     */
    fun createBoard(info: TopicInfo) {
        val emptyAction = RxActions.EMPTY
        val emptyConsumer = RxActions.EMPTY
        if (AppSessionManager.instance.currentUser().isAnonymous()) {
            val createAccount = UsageEvent.EventDataType.create_account
            val anonymousUser = UsageEvent.MethodEventData.anonymous_user
            val event = UsageEvent.create(UsageEvent.EventAction.hint, UsageEvent.EventCategory.general)
            event.set(UsageEvent.CommonEventData.type, createAccount)
            event.set(UsageEvent.CommonEventData.method, anonymousUser)
            event.submit()
            val title = activity.getString(R.string.create_account_prompt_title)
            val message = activity.getString(R.string.create_account_prompt_smart_magazines)
            val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(true)
            builder.setPositiveButton(R.string.continue_button) { _, _ -> BoardLoginAction(this, info, 0.toByte()).invoke() }
            builder.setNegativeButton(R.string.not_now_button, null)
            builder.show()
            return
        }
        if (info is BoardsRecyclerView.CustomBoardInfo) {
            // With this preference on, custom boards go to ComposeBridgeLauncher and no magazine
            // intent is built.
            if (AppPreferences.get().getBoolean("pref_key_enable_custom_feeds_features", false)) {
                ComposeBridgeLauncher.openCustomFeeds(activity, "home_carousel")
                return
            }
            val magazineType = MagazineType.Board
            val remoteid = info.remoteid
            val publicMagazine: MagazineVisibility? = MagazineVisibility.publicMagazine
            val intent = Intent(activity, CreateCustomMagazineActivity::class.java)
            // The editor opens as a board added to home, carrying the board's remote id and, when
            // it exists, the public visibility key as a prefill.
            intent.putExtra("magazine_type", magazineType.getKey())
            intent.putExtra("add_to_home", true)
            intent.putExtra("extra_nav_from", "home_carousel")
            intent.putExtra("rootTopicId", null as String?)
            intent.putExtra("title", null as String?)
            intent.putExtra("extra_section_id", remoteid)
            if (publicMagazine != null) {
                intent.putExtra("extra_prefill_magazine_visibility", publicMagazine.key)
            }
            activity.startActivityForResult(intent, 1338)
            // Passing 0 for both animations switches to the editor without a transition.
            activity.overridePendingTransition(0, 0)
            return
        }
        val progressDialogFragment = ProgressDialogFragment()
        progressDialogFragment.setMessage(R.string.loading)
        progressDialogFragment.show(activity.supportFragmentManager, "creating_board")

        val boardSource: Observable<Section>
        // Topics need a server call that creates the board and maps the response to a Section.
        // Other boards are wrapped locally from their remote id, where requireNonNull throws if
        // remoteid is null.
        if (info.isTopic()) {
            val session = AppSessionManager.instance
            val client = DeviceUtils.api(session)
            boardSource = client.createBoard(info.title, info.remoteid, listOf(info.remoteid))
                .map { Section(it.results.first()) }
                .doOnNext { MultiTypeDispatcher(info, 5.toByte()).accept(it) }
                .doOnError(RxActions.ON_ERROR)
        } else {
            boardSource = Observable.just(Section(false, Objects.requireNonNull(info.remoteid), "board", info.title, info.service, null))
        }
        // The Section source is subscribed on io, and each Section is expanded by
        // CategorySelectedMapper with no cap on concurrent inner streams. Results return on the
        // main thread; DismissDialogAction closes the progress fragment, and failures go to
        // TaggedHolder with the original info.
        DeviceUtils.track(boardSource.subscribeOn(Schedulers.io())
            .flatMap(CategorySelectedMapper(this, info), Int.MAX_VALUE)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(DismissDialogAction(activity, progressDialogFragment, 1.toByte()))
            .doOnError(TaggedHolder(this, info, 27.toByte())))
    }

    /**
     * Shows the search tooltip only when active and searchTooltipCount is zero; when inactive, the
     * request is stored in tooltipPending.
     */
    fun toggleTooltip() {
        if (isActive) {
            tooltipPending = false
            if (UserCommsDisplay.shownIds.isEmpty()) {
                val index = carouselAdapter.getCurrentIndex()
                // The anchor is the title view of the current page.
                val anchor = titleSlider.getCurrentSelected()
                UserCommsDisplay.show(activity, "search_more_topics_tooltip", anchor)
            }
            return
        }
        tooltipPending = true
    }

    /**
     * Returns the inflated root, which contentView references.
     */
    override val view: View
        get() = contentView
}
