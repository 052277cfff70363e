/*
 * Builds and runs the topic customization sheet for a board. The constructor inflates the layout,
 * highlights the board name in the title and sizes the topic picker. For the For You board it sets
 * up two tabs and starts loading following topics and recommendations; for any other board it
 * loads that board's topics or the general topic list. The gap between savedTopics and
 * pendingTopics decides whether the done button is enabled and what saveTopics sends. Search mode
 * uses bottomSheetDialog, so that field must be assigned before search mode is switched on.
 */
package unnamed

import android.graphics.Point
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import unnamed.BaseActivity
import flipboard.app.R
import flipboard.gui.FLSearchEditText
import flipboard.gui.IconButton
import flipboard.gui.board.TopicPickerCloud
import flipboard.model.TopicInfo
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class BoardTopicCustomizer(
    val board: Section,
    val activity: BaseActivity,
    val eventMethod: UsageEvent.MethodEventData?,
    val navFrom: String?,
    @StringRes doneRes: Int,
    @StringRes cancelRes: Int,
) {

    val rootView: View =
        LayoutInflater.from(activity).inflate(R.layout.board_topic_customize_view, null)
    /**
     * As a lateinit property, reading it before assignment throws, and setSearchMode(true) reads
     * it.
     */
    lateinit var bottomSheetDialog: CustomizeSheetDialog
    val topicPicker: TopicPickerCloud =
        rootView.findViewById<TopicPickerCloud>(R.id.topic_customize_picker)
    val searchEditText = rootView.findViewById<FLSearchEditText>(R.id.topic_customize_search_bar)
    val searchIcon = rootView.findViewById<View>(R.id.topic_customize_search_icon)
    val navBackButton = rootView.findViewById<View>(R.id.topic_customize_nav_back_button)
    @JvmField
    val buttonsContainer = rootView.findViewById<View>(R.id.topic_customize_buttons_container)
    val doneButton = rootView.findViewById<IconButton>(R.id.topic_customize_done)
    val tabLayout = rootView.findViewById<TabLayout>(R.id.topic_customize_tab_layout)
    @JvmField
    val bottomButtonsHeight =
        ViewResourceProvider.lazyDimension(rootView, R.dimen.board_customize_bottom_buttons_height)

    @JvmField
    var savedTopics : Set<TopicInfo> = emptySet()
    /**
     * Starts as the same empty set as savedTopics, so both topic differences are empty and the
     * done button starts disabled.
     */
    var pendingTopics: Set<TopicInfo> = savedTopics
    var sectionIds = emptyList<String>()
    var boardId: String? = null
    var feedId: String? = null

    var sheetCallback: ConsentRelay? = null

    val boardTitle = board.title ?: activity.getString(R.string.placeholder_title);
    var selectedIndex = -1
    val visibleTopics = ArrayList<TopicInfo>()
    var isDirty = false

    /**
     * Sets the success value of the edit event: 1 when true, 0 otherwise.
     */
    var changed: Boolean = false

    /**
     * Added to the dialog's back dispatcher only while search mode is on, and removed when search
     * mode ends.
     */
    val backCallback = ButtonClickCallback(this)

    init {
        val pickerAdapter = topicPicker.adapter as TopicPickerCloudAdapter
        val horizontalSpacing = ViewResourceProvider.lazyDimension(rootView, R.dimen.topic_grid_spacing)
        val titleView = rootView.findViewById<TextView>(R.id.topic_customize_title)
        val subtitleView = rootView.findViewById<TextView>(R.id.topic_customize_subtitle)
        val searchWrapper = rootView.findViewById<LinearLayout>(R.id.topic_customize_search_wrapper)

        // The board name inside the title is highlighted; non-For-You boards get a "#" prefix.
        val titleFormat = activity.getString(R.string.fine_tune_board_title_format)
        val highlightedTitle = if (board.isForYou()) boardTitle else "#$boardTitle"
        val title: Spannable =
            SpannableString.valueOf(String.format(titleFormat, highlightedTitle))
        // The span starts where "%s" sits in the raw format and covers the inserted name. For
        // example, format "Tune %s" with a non-For-You board "News" inserts "#News", giving a span
        // from 5 to 10.
        val highlightStart = titleFormat.indexOf("%s")
        val highlightEnd = highlightedTitle.length + highlightStart
        val highlightColor = activity.getColor(R.color.brand_red)
        title.setSpan(
            ForegroundColorSpan(highlightColor),
            highlightStart,
            highlightEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        titleView.text = title
        subtitleView.text = if (board.isForYou()) {
            activity.getString(R.string.fine_tune_for_you_subheader)
        } else {
            activity.getString(R.string.fine_tune_board_subtitle_format, boardTitle)
        }

        // Shortest side of the screen, cached after the first measurement.
        var screenWidth = ScreenDimensions.shortestSide
        // Int.MIN_VALUE means the shortest side has not been measured yet. The real display size
        // is read once and the smaller side is kept; a 2340x1080 landscape screen stores 1080.
        if (screenWidth == Int.MIN_VALUE) {
            val defaultDisplay: Display = activity.windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getRealSize(point)
            screenWidth = point.x
            val height = point.y
            if (screenWidth < height) {
                ScreenDimensions.shortestSide = screenWidth
            } else {
                ScreenDimensions.shortestSide = height
                screenWidth = height
            }
        }
        val availableWidth = screenWidth - topicPicker.paddingLeft - topicPicker.paddingRight
        // Three grid spacings are taken from the padded width. With 1080 width, 32 padding per
        // side and 16 spacing, 1016 becomes 968.
        val contentWidth = availableWidth - horizontalSpacing.value * 3
        val isForYou = board.isForYou()
        val firstTabTitleRes =
            if (board.isForYou()) R.string.search_topics_tab else R.string.selected_title
        topicPicker.topicRowLayoutResId = R.layout.board_related_topic_row
        val firstTabTitle = topicPicker.context.getString(firstTabTitleRes)
        val secondTabTitle = topicPicker.context.getString(R.string.search_magazines_tab)
        topicPicker.topicPickerList =
            TopicListAdapter(pickerAdapter)
        topicPicker.selectionLocked = isForYou
        // Three columns fit only when the padded width holds three tiles. With 300-pixel tiles,
        // 1016 gives 3 columns and 880 gives 2.
        val columnCount =
            if (availableWidth < topicPicker.context.resources
                    .getDimensionPixelSize(R.dimen.personalize_for_you_magazine_tile_size) * 3
            ) 2 else 3
        // A grid with a span lookup is used only for For You; other boards get a plain vertical
        // list.
        topicPicker.layoutManager = if (isForYou) {
            GridLayoutManager(topicPicker.context, columnCount).apply {
                spanSizeLookup = TopicSpanSizeLookup(topicPicker, columnCount)
            }
        } else LinearLayoutManager(topicPicker.context)

        topicPicker.adapter = pickerAdapter
        tabLayout.visibility = View.GONE
        if (board.isForYou()) {
            val searchWrapperParams = searchWrapper.layoutParams as LinearLayout.LayoutParams
            searchWrapperParams.bottomMargin = 0
            searchWrapper.layoutParams = searchWrapperParams
            val followingTab = tabLayout.newTab().apply {
                text = activity.getText(R.string.following_title)
            }
            val moreToFollowTab = tabLayout.newTab().apply {
                text = activity.getText(R.string.more_to_follow_title)
            }
            // The "more to follow" tab is added first, so index 0 is the tab selected below, which
            // matches the MORE_TO_FOLLOW_ONLY display mode.
            tabLayout.addTab(moreToFollowTab)
            tabLayout.addTab(followingTab)
            topicPicker.setTabDisplayMode(TabDisplayMode.MORE_TO_FOLLOW_ONLY)
            tabLayout.getTabAt(0)?.select()
            tabLayout.addOnTabSelectedListener(TopicTabSelectedListener(this))
            tabLayout.visibility = View.VISIBLE
            // Runs on a background dispatcher in the activity's lifecycle scope, so it is
            // cancelled when that lifecycle is destroyed.
            activity.lifecycleScope.launch(
                Dispatchers.IO,
                block = FollowingTopicsTask(this, false)
            )

            val apiClient = AppSessionManager.instance.apiClient
            val forYouRecommendedTopicDisplayCount =
                AdConfig.current().forYouRecommendedTopicDisplayCount
            val forYouRecommendedMagazineDisplayCount =
                AdConfig.current().forYouRecommendedMagazineDisplayCount
            // The feed path carries both recommendation limits read from the current config.
            val recommendations = apiClient.feedService()
                .getFeed(
                    "auth/flipboard/maestra/PersonalizeForYouRec:magazineMoreFollow.limit=" +
                            forYouRecommendedMagazineDisplayCount +
                            ":topicMoreFollow.limit=" +
                            forYouRecommendedTopicDisplayCount
                )
            // Both subscription and observation happen on the IO scheduler, so the recommendations
            // consumer runs off the main thread.
            DeviceUtils.track(
                recommendations
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(TopicFilter(this))
            )
        } else {
            // A board (or a topic that has one) loads its own section topics; any other section
            // loads the general topic list.
            val topics =
                if (board.isBoardFeed() || board.toc.boardId != null) AppSessionManager.instance.apiClient.loadSectionTopics(board)
                else AppSessionManager.instance.apiClient.loadTopics()
            // Results reach the consumer on the main thread, and the finally action runs after
            // either completion or error.
            topics.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(TopicsLoadedConsumer(this, 0))
                .doFinally(CustomizerActions(this, 3))
                .subscribe(EmptyObserver(0))
        }
        // Sets the button's starting state from the current topic sets.
        updateDoneButton()
        topicPicker.onSelectedTopicsChangedListener = SelectedTopicsListener(this)
        searchEditText.onFocusChangeListener = FocusChangeListeners(this, 1)
        // Waits until typing pauses for 250 ms before mapping the query. flatMap has no
        // concurrency limit, so several searches can be in flight at once.
        TextChangeObservable(searchEditText)
            .debounce(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(SearchQueryMapper(this), Int.MAX_VALUE)
            .subscribe(EmptyObserver(0))
        navBackButton.setOnClickListener(CustomizerClickListener(this, 0))
        rootView.findViewById<TextView>(R.id.topic_customize_cancel).apply {
            setText(cancelRes)
            setOnClickListener(CustomizerClickListener(this@BoardTopicCustomizer, 1))
        }
        doneButton.apply {
            setText(doneRes)
            setOnClickListener(CustomizerClickListener(this@BoardTopicCustomizer, 2))
        }
        // The button is shown and wired only when the service reports availability; otherwise it
        // is removed from the layout.
        rootView.findViewById<ImageButton>(R.id.customize_maestra).apply {
            if (AppSessionManager.instance.isMaestraAvailable()) {
                visibility = View.VISIBLE
                setOnClickListener(CustomizerClickListener(this@BoardTopicCustomizer, 3))
            } else visibility = View.GONE
        }
    }

    /**
     * Shows the back arrow instead of the search icon, and hides the tabs while searching or on
     * non-For-You boards. Entering search mode hooks back presses and opens the keyboard; leaving
     * it unhooks the callback.
     */
    fun setSearchMode(isInSearchMode: Boolean) {
        navBackButton.visibility = if (isInSearchMode) View.VISIBLE else View.GONE
        searchIcon.visibility = if (isInSearchMode) View.GONE else View.VISIBLE
        tabLayout.visibility =
            if (isInSearchMode || !board.isForYou()) View.GONE else View.VISIBLE
        backCallback.apply {
            if (isInSearchMode) {
                bottomSheetDialog.onBackPressedDispatcher.addCallback(bottomSheetDialog, this)
                ToastUtils.focusInput(searchEditText)
            } else this.remove()
        }
    }

    /**
     * Builds a magazine edit event and submits it at once. The target ids are sectionIds mapped
     * and joined with commas.
     */
    fun logEditEvent() {
        UsageEvents.createSectionEvent(
            UsageEvent.EventCategory.magazine,
            UsageEvent.EventAction.edit,
            board
        ).apply {
            set(UsageEvent.CommonEventData.success, if (changed) 1 else 0)
            set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.personalize)
            set(UsageEvent.CommonEventData.method, eventMethod)
            set(UsageEvent.CommonEventData.nav_from, navFrom)
            set(
                UsageEvent.CommonEventData.target_id,
                sectionIds.joinToString(",", transform = ValueMappers(0))
            )
            set(UsageEvent.CommonEventData.section_id, board.toc.remoteid)
        }.submit()
    }

    /**
     * The first set holds topics that are pending but not saved; the second holds saved topics
     * that are no longer pending. For example, saved {A, B} and pending {B, C} give ({C}, {A}).
     */
    fun computeTopicDiff(): Pair<Set<TopicInfo>, Set<TopicInfo>> {
        val removed = pendingTopics subtract savedTopics
        val added = savedTopics subtract pendingTopics
        return Pair(removed, added)
    }

    /**
     * Enabled when either difference is non-empty; equal sets disable the button and dim it to 0.6
     * alpha.
     */
    fun updateDoneButton() {
        val (removed, added) = computeTopicDiff()
        val isEnabled = removed.isNotEmpty() or added.isNotEmpty()
        doneButton.isEnabled = isEnabled
        if (isEnabled) {
            doneButton.alpha = 1f
        } else {
            doneButton.alpha = 0.6f
        }
    }

    /**
     * Clears the icon and disables the done button first, so a second tap cannot start another
     * save while this one runs.
     */
    fun saveTopics(
        removed: Set<TopicInfo>,
        added: Set<TopicInfo>,
        color: Int,
    ) {
        doneButton.setIcon(null)
        doneButton.isEnabled = false

        val request =
            if (board.isForYou()) {
                // Followed sections among the removed topics are unfollowed before saving.
                val followedSections = removed.filter {
                    FollowManager.isFollowableId(it.remoteid)
                }.map {
                    AppSessionManager.instance.currentAccount.findSection(it.remoteid)
                }.filter {
                    it.isFollowed
                }
                // fromCallable defers the save work until subscription, so when it is chained
                // after the unfollow it does not run early.
                val saveRequest =
                    Observable.fromCallable(TopicTaskCallable(removed, added, this, 0))
                (if (followedSections.isNotEmpty()) {
                    FollowManager.unfollow("personalize_sheet", followedSections)
                        .flatMap(ObservableSuppliers(saveRequest, 9), Int.MAX_VALUE)
                } else saveRequest)
                    .subscribeOn(AndroidSchedulers.mainThread())
            } else {
                val boardRequest = if (boardId != null) {
                    // Empty id lists are sent as null rather than as empty lists.
                    val addedIds = if (added.isNotEmpty()) added.map { it.remoteid } else null
                    val removedIds = if (removed.isNotEmpty()) removed.map { it.remoteid } else null
                    DeviceUtils.boardsApi(AppSessionManager.instance)
                        .updateBoard(boardId, addedIds, removedIds, color)
                } else {
                    // A new board subscribes to the added topic ids plus feedId.
                    val subscribableIds = added.map { it.remoteid } + feedId
                    DeviceUtils.boardsApi(AppSessionManager.instance)
                        .createBoard(board.title, feedId, subscribableIds)
                }
                boardRequest
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(TopicalBoardConsumer(this, 2))
            }

        // Both branches share this tail: the post-save mapping, a completion consumer on the main
        // thread, and a finally action.
        request.flatMap(StreamMappers.afterSave, Int.MAX_VALUE)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SaveCompletedConsumer(this, 2))
            .doFinally(CustomizerActions(this, 0))
            .subscribe(EmptyObserver(0))
    }
}

/** The For You board is the cover stories section. */
private fun Section.isForYou() = isCoverStories()
