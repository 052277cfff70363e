/*
 * Shows one feed section: onCreate resolves the section from the intent, then either builds the UI
 * at once or first waits for the section's event stream when the section has no feed type and no
 * cached content, and onSectionLoaded picks a phone presenter or an article-style wrapper and
 * attaches its view. The chosen presenter sits in one nullable field that the lifecycle callbacks
 * drive: activation on resume and pause, restart after stop, saved state and destroy.
 * resumePending covers a resume that arrives before loading ends, and viewModel.itemOpened lets
 * openValidItem open at most one item. Load-time subscriptions and lifetime subscriptions are kept
 * in separate lists so each can be disposed at its own point.
 */
package flipboard.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.components.ActivityComponent
import flipboard.app.R
import flipboard.gui.search.SearchPhoneActivity
import flipboard.model.FeedItem
import flipboard.model.UserCommsType
import flipboard.model.toValidItem
import flipboard.toolbox.usage.UsageEvent
import unnamed.AlertBuilder
import unnamed.AppSessionManager
import unnamed.BottomSheetState
import unnamed.BranchDialogDismissHandler
import unnamed.CommentaryCallback
import unnamed.DeferredActionRunnable
import unnamed.DialogClickHandler2
import unnamed.FeedSectionUpdater
import unnamed.FlipboardHelpers
import unnamed.ContextListener
import unnamed.ActivityRunnable
import unnamed.bindToLifecycle
import unnamed.MultiChoiceListener2
import unnamed.ResultHolder
import unnamed.RxActions
import unnamed.Subscription
import unnamed.FlipLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import unnamed.Section
import unnamed.FeedItemContext
import unnamed.LoadEnded
import unnamed.MultiRoleAdapter2
import unnamed.SectionChangedAction
import unnamed.SectionPresenter
import unnamed.SectionState
import unnamed.TopicSpacePage
import unnamed.UndoScrollToTopHost
import unnamed.UserSession
import unnamed.ValidItem
import unnamed.ViewBindings

class SectionActivity : FlipboardActivity() {

    init {
        addOnContextAvailableListener(ContextListener(this, 10.toByte()))
    }

    /**
     * viewModel delegates to this lazy holder, so the state object is built on the first read of
     * viewModel rather than at construction.
     */
    private val stateHolder = lazy { ViewModelProvider(this)[SectionState::class.java] }
    /**
     * Stays null until onSectionLoaded runs, so every lifecycle callback reaches it through safe
     * calls to tolerate the loading window.
     */
    private var presenter: UndoScrollToTopHost? = null
    /**
     * Set by onResume when no presenter exists yet; onSectionLoaded consumes it to activate the
     * new presenter, and onPause clears it so a paused activity is not activated late.
     */
    private var resumePending = false
    private lateinit var section: Section
    /**
     * Looked up in onCreate from EXTRA_ITEM_ID_TO_OPEN and opened at the end of onSectionLoaded,
     * after the section view is attached.
     */
    private var pendingItem: FeedItem? = null
    /**
     * Lets onStart tell a restart after onStop apart from the first start.
     */
    private var wasStopped = false
    private var mockHomeCarousel = false
    private var injected = false
    private val contentView: ViewGroup by ViewBindings.bind(R.id.section_main, this)
    private val loadingView: ProgressBar by ViewBindings.bind(R.id.section_main_loading, this)
    /**
     * Holds only the section-load subscription; onSectionLoaded disposes and clears it once
     * content is present, while disposables lives until onDestroy.
     */
    private val loadDisposables = ArrayList<Disposable>()
    private val disposables = ArrayList<Disposable>()
    public val viewModel: SectionState by stateHolder

    private fun handleBranchDeepLink() {
        // Runs only when the activity was opened with the branch deep link nav source.
        if (viewModel.navFrom != BRANCH_DEEP_LINK_NAV_FROM) return

        val state = viewModel
        val sessionManager: AppSessionManager = state.sessionManager
        val branchParams = state.branchLinkHandler.getReferringParams(this)
        if (branchParams != null) {
            val inviterUsername = "#" + branchParams.title
            val invitedUsername = branchParams.referrerName

            // Insertion-ordered, so keys and values line up when turned into the label and checked
            // arrays of the multi-choice list.
            val map = LinkedHashMap<String, Boolean>()
            val existingFirstSection = sessionManager.currentUser().getOrCreateSectionById(branchParams.remoteId)
            val existingSecondSection = sessionManager.currentUser().getOrCreateSectionById(branchParams.referrerId)

            val titleFormat: String
            // If neither section is followed, both names are listed and the plural title uses only
            // the first word of the invited name; if only one of the two is unfollowed, just that
            // name is listed with the singular title; if both are followed, no dialog is shown.
            if (!existingFirstSection.isFollowed()) {
                map[inviterUsername] = true
                if (!existingSecondSection.isFollowed()) {
                    map[invitedUsername] = true
                    titleFormat = getString(R.string.branch_invite_dialog_title_multiple)
                        .format(inviterUsername, invitedUsername.split(" ").first())
                } else {
                    titleFormat = getString(R.string.branch_invite_dialog_title_singular)
                        .format(inviterUsername)
                }
            } else {
                if (existingSecondSection.isFollowed()) {
                    // already follow both
                    FlipLogger.main.warn("Tried to show a branch dialog when the user already followed both sections")
                    return
                }
                map[invitedUsername] = true
                titleFormat = getString(R.string.branch_invite_dialog_title_singular)
                    .format(invitedUsername)
            }
            val usernames = map.keys.toTypedArray()
            // These three state objects are passed to both the follow button handler and the
            // dismiss handler, so both read the same state.
            val selectedSections = BottomSheetState()
            val autoFollow = BottomSheetState()
            val override = BottomSheetState()
            val builder = AlertBuilder(this, 0).setTitleText(titleFormat)
            @Suppress("UNCHECKED_CAST")
            builder.setMultiChoiceItems(usernames as Array<CharSequence>, map.values.toBooleanArray(), MultiChoiceListener2(map, usernames))
            val followBuilder = builder.setPositiveButton(
                R.string.social_button_follow,
                DialogClickHandler2(autoFollow, map, inviterUsername, override, invitedUsername, selectedSections)
            )
            val dismissHandler = BranchDialogDismissHandler(state, branchParams, selectedSections, autoFollow, override)
            followBuilder.setOnDismissListener(dismissHandler)
            // The "not now" button has no listener of its own; any dismissal still reaches the
            // dismiss listener set above.
            followBuilder.setNegativeButton(R.string.not_now_button, null).show()

            // Submitted right after the dialog is shown, whatever the user later chooses.
            val event = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.user_comm)
            event.set(UsageEvent.CommonEventData.type, UserCommsType.DIALOG)
            event.set(UsageEvent.CommonEventData.display_style, UsageEvent.EventDataType.branch_deep_link)
            event.submit()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        val errorHandler = RxActions.ON_ERROR
        val noOpAction = RxActions.EMPTY
        // super.onCreate must still be called before returning; passing null skips restoring any
        // saved state.
        if (isFinishing || finishing) {
            super.onCreate(null)
            return
        }
        val intent = intent
        val fromSource = intent.getStringExtra("extra_nav_from") ?: "unknown"
        // requireNotNull throws IllegalArgumentException when the section id extra is missing.
        val sectionId = requireNotNull(intent.getStringExtra(EXTRA_SECTION_ID))
        val loadedSection = AppSessionManager.instance.currentUser().getOrCreateSectionById(sectionId)
        section = loadedSection
        pendingItem = loadedSection.findItem(intent.getStringExtra(EXTRA_ITEM_ID_TO_OPEN))
        super.onCreate(savedInstanceState)
        // The mock carousel is enabled only when the extra is set and the session reports debug
        // mode.
        mockHomeCarousel = if (intent.getBooleanExtra("mock_home_carousel", false)) AppSessionManager.instance.isTestBuild else false
        viewModel.navFrom = fromSource
        setContentView(R.layout.section_main)
        loadingView.indeterminateDrawable.setTint(getColor(R.color.brand_red))
        val sectionMain = contentView
        val userSession: UserSession = AppSessionManager.instance.currentUser()
        val userObservable = bindToLifecycle(UserSession.eventBus.stream, this)
        val disposable = Subscription(CommentaryCallback(sectionMain, this, userSession, 16.toByte()), RxActions.ON_ERROR)
        userObservable.subscribe(disposable)
        disposables.add(disposable)
        // When the section has no feed type and no cache, the events stream is observed on the UI
        // thread, the subscription is parked in loadDisposables and a feed update is requested;
        // otherwise the UI is built at once.
        if (loadedSection.tocSection.feedType == null && !loadedSection.hasItems()) {
            val loadObservable = bindToLifecycle(
                loadedSection.listeners.subject.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(MultiRoleAdapter2(this, savedInstanceState, 0)),
                this
            )
            val disposable2 = Subscription({ }, RxActions.ON_ERROR)
            loadObservable.subscribe(disposable2)
            loadDisposables.add(disposable2)
            val isAPush = loadedSection.usesAlternateLayout()
            // The fourth argument is 1 when the remote id begins with "singleurl" and 0 otherwise.
            FeedSectionUpdater.refreshSection(loadedSection, false, isAPush, if (section.tocSection.remoteid.startsWith("singleurl")) 1 else 0, null)
        } else {
            onSectionLoaded(savedInstanceState)
        }
        // Listens for changes to this section only, on the UI thread, for as long as the lifecycle
        // binding allows.
        bindToLifecycle(UserSession.eventBus.stream.filter { it is SectionChangedAction && it.sectionItem.tocSection.remoteid == sectionId }, this)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { invalidateOptionsMenu() }
            .subscribe()
    }

    // Called once the section has content, either directly or after loading finishes
    fun onSectionLoaded(savedInstanceState: Bundle?) {
        handleBranchDeepLink()
        // For a singleurl section whose first item is preselected, that item is opened directly;
        // if openValidItem accepts it, the activity finishes without a transition and no section
        // UI is ever built.
        val validItem: ValidItem? = if (section.tocSection.remoteid.startsWith("singleurl")) {
            (section.items.firstOrNull() as FeedItem?)?.takeIf { it.preselected }?.toValidItem()
        } else null
        if (validItem != null && openValidItem(validItem, true)) {
            overridePendingTransition(0, 0)
            finish()
            return
        }
        val validSection = section
        val fromSource = viewModel.navFrom
        // 8 equals View.GONE; the spinner is hidden and then removed from the layout.
        loadingView.visibility = View.GONE
        contentView.removeView(loadingView)
        loadDisposables.forEach { it.dispose() }
        loadDisposables.clear()
        val fromSectionId = intent.getStringExtra("extra_nav_from_section_id")
        val fromSection = fromSectionId?.let { AppSessionManager.instance.currentUser().findSection(it) }
        val fromItemId = intent.getStringExtra("extra_nav_from_item_id")
        val fromItem = fromSection?.findItem(fromItemId)
        val launchedFromSamsung = intent.getBooleanExtra("extra_launched_from_samsung", false)
        val openSocialCard = intent.getBooleanExtra(EXTRA_OPEN_SOCIAL_CARD, false)
        // False only when the launch is not external, not from Samsung and there is a home stack;
        // for example false, false, true gives false, while any external launch gives true.
        val checkForVideoOnResume = !(launchedByFlipboard && !launchedFromSamsung && !isTaskRoot)
        val view: View
        // The phone presenter is used only on non-large screens for sections without the alternate
        // layout; the wrapper path may also force night mode for this activity when the section is
        // dark-themed.
        if (!AppSessionManager.instance.isLargeScreen() && !validSection.usesAlternateLayout()) {
            val sectionPresenter = SectionPresenter(fromSource, null,
                fromSection, fromItem, validSection, null, null, null, !AppSessionManager.instance.currentUser().isGuestUser(),
                !validSection.hasItems(), checkForVideoOnResume, false, mockHomeCarousel,
                openSocialCard, true, this)
            flipView = sectionPresenter.pageView
            presenter = sectionPresenter
            view = sectionPresenter.layoutView
        } else {
            if (validSection.hasDarkTheme() || validSection.darkThemeConfig() != null) {
                delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            }
            val wrapper = TopicSpacePage(this, viewModel,
                validSection, fromSource, fromSection, fromItem, checkForVideoOnResume,
                mockHomeCarousel, openSocialCard, resources.getDimensionPixelSize(R.dimen.spacing_32), true,
                null)
            presenter = wrapper
            view = wrapper.rootView
        }
        findViewById<ViewGroup>(R.id.section_main_container).addView(view)
        // Reads the same "section_presenter" key that onSaveInstanceState writes.
        presenter?.onCreate(savedInstanceState?.getBundle("section_presenter"))
        if (resumePending) {
            resumePending = false
            presenter?.setRefreshing(true, true)
        }
        // The pending item is opened with shouldFinishOnDismiss false, unlike the singleurl path;
        // the itemOpened guard skips it if an item was already opened.
        pendingItem?.let {
            it.toValidItem()?.run {
                openValidItem(this, false)
            }
        }
    }

    /**
     * Returns true only on the first call while viewModel.itemOpened is false; every later call
     * does nothing and returns false.
     */
    fun openValidItem(validItem: ValidItem, shouldFinishOnDismiss: Boolean): Boolean {
        if (!viewModel.itemOpened) {
            viewModel.itemOpened = true
            FlipboardHelpers.openCustomTab(validItem, section, null, this, shouldFinishOnDismiss, null, viewModel.navFrom, false, false, 388)
            return true
        }
        return false
    }

    public override fun onDestroy() {
        disposables.forEach { it.dispose() }
        disposables.clear()
        // Drops the section's listener so the section holds no callback into a destroyed activity.
        if (::section.isInitialized) section.listener = null
        presenter?.onDestroy()
        super.onDestroy()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppSessionManager.instance.detachSection(section, null)
    }

    public override fun onPause() {
        super.onPause()
        resumePending = false
        presenter?.setRefreshing(false, true)
    }

    public override fun onResume() {
        super.onResume()
        // With no presenter yet, activation is deferred to onSectionLoaded through resumePending.
        presenter?.run { setRefreshing(true, true) } ?: run { resumePending = true }
        contentView.post(DeferredActionRunnable(this, 7.toByte()))
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state is saved only when saveState returns a bundle and the presenter does not
        // ask for it to be discarded.
        presenter?.saveState()?.run {
            if (presenter?.isRestored() == false) {
                outState.putBundle("section_presenter", this)
            }
        }
    }

    public override fun onSearchRequested(): Boolean {
        startActivity(Intent(this, SearchPhoneActivity::class.java).apply {
            putExtra("search_term", null as String?)
        })
        overridePendingTransition(0, 0)
        return true
    }

    public override fun onStart() {
        super.onStart()
        with (getIntent()) {
            // The extra is removed after reading so the delayed action runs once per intent, not
            // on every later onStart.
            val finishOthers = getBooleanExtra("should_finish_other_section_activities", false).also {
                removeExtra("should_finish_other_section_activities")
            }
            if (finishOthers) {
                // The action runs after a 300 ms delay.
                AppSessionManager.instance.runDelayed(300L, ActivityRunnable(this@SectionActivity, 7.toByte()))
            }
        }
        // onRestarted is called only after a preceding onStop, never on the first start.
        if (wasStopped) {
            presenter?.clear()
            wasStopped = false
        }
    }

    public override fun onStop() {
        wasStopped = true
        super.onStop()
    }

    public override fun inject() {
        // Guards against running the injection step more than once.
        if (injected) return
        injected = true
        generatedComponent() as ActivityComponent
    }

    override fun getScreenName(): String = "section"
    /**
     * Null until a presenter exists.
     */
    public override fun getItemsOnPage(): List<FeedItem>? = presenter?.getItems2()?.filterIsInstance<FeedItem>()
    public override fun getCurrentSection(): Section = section

    companion object {
        private const val EXTRA_SECTION_ID = "extra_section_id"
        private const val EXTRA_OPEN_SOCIAL_CARD = "extra_open_social_card"
        /**
         * Public so other code can name the item to open and the deep link nav source when
         * starting this activity.
         */
        const val EXTRA_ITEM_ID_TO_OPEN = "extra_item_id_to_open"
        const val BRANCH_DEEP_LINK_NAV_FROM = "branch_deep_link"
    }

}
