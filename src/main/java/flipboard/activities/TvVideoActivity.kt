/*
 * Plays one video, chosen by launch extras, either full screen or beside a feed of more videos.
 * handleIntent fills the video, section and item fields. updateConstraintLayout, the feed
 * presenter and loadPrerollAd then read those fields, and onNewIntent reruns the same steps for a
 * new video in the same activity. Playback starts in onResume unless a pre-roll ad decision is
 * pending, which prerollRequested flags. Time spent is reported per section by reportTimeSpent and
 * per item by logItemViewed, both when switching videos and when leaving.
 */
package flipboard.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.media3.ui.PlayerView

import flipboard.app.R
import flipboard.gui.FLBusyView
import flipboard.gui.TvPlayerControlView
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent

import unnamed.TvVideoActions
import unnamed.AdConfig
import unnamed.AppStateMonitor
import unnamed.AdRequestHelper
import unnamed.EmptyObserver
import io.reactivex.rxjava3.core.Observable
import unnamed.ColorFilters
import unnamed.ConsentManager
import unnamed.FeedItemCache
import unnamed.AppSessionManager
import unnamed.UsageEvents
import androidx.constraintlayout.widget.ConstraintSet
import unnamed.FlipLogger
import unnamed.MainThread
import unnamed.RxActions
import unnamed.PrerollAdManager
import unnamed.AsyncTaskResultWaiter
import unnamed.VideoEvent
import unnamed.Section
import unnamed.SectionTracker
import unnamed.FeedSectionUpdater
import unnamed.SectionTimeSpentEvent
import unnamed.ObservableFactory
import unnamed.TvMediaPlayerController
import unnamed.TvOrientationListener
import unnamed.TvVideoFeed
import unnamed.TvVideoListener
import unnamed.VideoComponent
import unnamed.ViewedItems
import unnamed.ViewBindings
import unnamed.ViewLifecycle

class TvVideoActivity : FlipboardActivity() {
    val logger = FlipLogger.create("tv_video_activity")

    val loadingView: FLBusyView by ViewBindings.bind(R.id.tv_video_loading, this)
    val playerView: PlayerView by ViewBindings.bind(R.id.tv_video_playerView, this)
    val playerControlView: TvPlayerControlView by ViewBindings.bind(R.id.tv_video_player_control_view, this)
    val titleViewFullscreen: TextView by ViewBindings.bind(R.id.tv_video_fullscreen_title, this)
    val backButton: View by ViewBindings.bind(R.id.tv_video_back_button, this)
    val backTitleGroup: Group by ViewBindings.bind(R.id.tv_video_back_title_group, this)
    val feedContainer: ViewGroup by ViewBindings.bind(R.id.tv_video_feed_container, this)

    /**
     * Assigned in onCreate right after setContentView and before updateConstraintLayout.
     * isPortraitVideo reads it, so reading it earlier would throw an uninitialized-property error.
     */
    lateinit var videoComponent: VideoComponent
    /** Start playback once the video's size is known (and the activity is resumed). */
    var playOnResume = false
    val activityResumed: Boolean
        get() = lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)

    lateinit var videoUrl: String
    var videoMimeType: String? = null
    var originSection: Section? = null
    var moreVideosSection: Section? = null
    @JvmField
    var currentSection: Section? = null

    override fun getCurrentSection(): Section? = currentSection
    var feedItem: FeedItem? = null
    /**
     * Set on every handleIntent call and falls back to "unknown" when the extra is absent, so it
     * is non-null whenever usage tracking reads it.
     */
    lateinit var navFrom: String
    var startMethod: String? = null

    /**
     * Cleared to 0 whenever onNewIntent switches videos.
     */
    var playbackPosition: Float = 0f
    var mediaPlayerReady = false
    var hasStarted = false
    var hasCompleted = false
    /**
     * Compared with Configuration.orientation. It starts at 0 (ORIENTATION_UNDEFINED), so the
     * first real orientation change always reapplies the layout.
     */
    var lastOrientation = 0
    var layoutApplied = false
    var feedPresenter: TvVideoFeed? = null
    /**
     * One flag per progress milestone. onNewIntent replaces the array with a fresh all-false one
     * so each new video reports its milestones again.
     */
    var progressMilestones = BooleanArray(5)
    var adDismissed = false
    /**
     * Set when a pre-roll decision is started for the current item. While it is true, onResume
     * does not start playback itself.
     */
    var prerollRequested = false

    /**
     * Both callbacks are built once with this activity, so they stay valid across onNewIntent
     * video switches.
     */
    val videoListener = TvVideoListener(this)
    val mediaControllerListener = TvMediaPlayerController(this)
    private var orientationListener: TvOrientationListener? = null

    override fun getScreenName(): String = "video"

    override fun updateOrientation() {
        // SCREEN_ORIENTATION_USER lets the user's rotation setting decide the orientation instead
        // of locking it.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    /**
     * Picks between two constraint sets. The watch-view set is used when isLandscape() is true and
     * either the video is not portrait or layoutApplied is false; otherwise the fullscreen set is
     * used.
     */
    fun updateConstraintLayout() {
        val mainLayout = findViewById<ConstraintLayout>(R.id.tv_video_main)
        if (isLandscape() && (!isPortraitVideo() || !layoutApplied)) {
            ConstraintSet().apply {
                clone(this@TvVideoActivity, R.layout.tv_video_watch_view)
                applyTo(mainLayout)
                mainLayout.setConstraintSet(null)
                mainLayout.requestLayout()
            }
            // In the watch layout only the back button belongs to the group, so the fullscreen
            // title is no longer shown or hidden together with it.
            backTitleGroup.referencedIds = intArrayOf(R.id.tv_video_back_button)
        } else {
            ConstraintSet().apply {
                clone(this@TvVideoActivity, R.layout.tv_video_fullscreen_constraint_set)
                applyTo(mainLayout)
                mainLayout.setConstraintSet(null)
                mainLayout.requestLayout()
            }
            // The fullscreen layout groups the title with the back button so both follow the
            // group's visibility together.
            backTitleGroup.referencedIds = intArrayOf(R.id.tv_video_fullscreen_title, R.id.tv_video_back_button)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logs under the bare shared tag for the main logger, or under the tag plus this logger's
        // name for any other logger; every log call below repeats this pattern.
        if (logger.isEnabled) {
            Log.d(if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}", "TvVideoActivity onCreate")
        }

        super.onCreate(savedInstanceState)
        showActionBar = false
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // If there is no launch intent, the method returns before the layout is inflated or any
        // field is set.
        val intent = intent ?: return

        setContentView(R.layout.tv_video_watch_view)

        // Must precede updateConstraintLayout, because isPortraitVideo reads videoComponent's
        // video dimensions.
        videoComponent = VideoComponent(
            playerView = playerView,
            progressBar = loadingView,
            playerControlView = playerControlView
        )

        updateConstraintLayout()
        // Runs before the feed is built because originSection, moreVideosSection and feedItem are
        // only known after this call.
        handleIntent(intent)

        loadingView.indeterminateDrawable.setColorFilter(ColorFilters.forColor(Color.WHITE))

        playerControlView.mediaPlayerController = mediaControllerListener

        // The feed exists only when the origin section id resolved to a section of the current
        // account; otherwise feedPresenter stays null and the other feed steps are skipped.
        originSection?.let { itemSection ->
            val presenter = TvVideoFeed(this, itemSection, moreVideosSection, feedItem).apply {
                // Section item events are delivered on the main thread and tied to the recycler
                // view's lifecycle. The observer is kept as subscription so onDestroy can dispose
                // it.
                val itemStream = section.listeners.subject.observeOn(MainThread.scheduler())
                    .doOnNext(TvVideoActions(this, 15.toByte()))
                val observer = EmptyObserver(0.toByte())
                ViewLifecycle.bindTo(itemStream, recyclerView).subscribe(observer)
                subscription = observer
                // Items already loaded are shown at once; an empty section triggers a fetch
                // instead, and its results arrive through the item event stream above.
                if (section.items.isNotEmpty()) updateItems() else FeedSectionUpdater.refreshSection(section, false, false, 0)
            }
            feedContainer.addView(presenter.recyclerView)
            feedPresenter = presenter
        }

        backButton.setOnClickListener(TvVideoActions(this, 3.toByte()))
        playerView.setOnTouchListener(TvVideoActions(this, 5.toByte()))
        playerControlView.showHideCallback = TvVideoActions(this, 26.toByte())

        // Started after the layout and listeners are in place.
        orientationListener = TvOrientationListener(this).apply { enable() }

        // Called last because it loads the video URL that handleIntent set.
        loadPrerollAd()
    }

    override fun onNewIntent(intent: Intent) {
        if (logger.isEnabled) {
            Log.d(if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}", "TvVideoActivity onNewIntent")
        }

        super.onNewIntent(getIntent())
        setIntent(intent)

        // The old video is stopped and reset before the intent fields are replaced.
        videoComponent.stop()
        mediaPlayerReady = false
        videoComponent.reset()
        playbackPosition = 0f
        progressMilestones = BooleanArray(5)
        adDismissed = false
        // Both reports run before handleIntent, so they still use the previous item and section.
        // activeTimeMillis is cleared only after that, so time is not counted twice.
        logItemViewed()
        reportTimeSpent()
        activeTimeMillis = 0L
        handleIntent(getIntent())
        loadPrerollAd()

        // Reuses the existing feed for the new item, refills or fetches its section, and scrolls
        // the list back to the start.
        feedPresenter?.let {
            it.currentItem = feedItem
            val item = it.section
            if (item.items.isNotEmpty()) it.updateItems() else FeedSectionUpdater.refreshSection(item, false, false, 0)
            it.recyclerView.scrollToPosition(0)
        }
    }

    fun handleIntent(intent: Intent) {
        // The video URL extra is required; without it requireNotNull throws
        // IllegalArgumentException before any field changes.
        requireNotNull(intent.getStringExtra("extra_video_url")).let {
            videoUrl = it
            videoMimeType = intent.getStringExtra("extra_video_mime_type")
            originSection = intent.getStringExtra("extra_origin_section_id")?.let { sectionId ->
                AppSessionManager.instance.currentAccount.findSectionById(sectionId)
            }
            moreVideosSection = intent.getStringExtra("extra_more_videos_section_id")?.let { sectionId ->
                AppSessionManager.instance.currentAccount.findSectionById(sectionId)
            }
            // The more-videos section takes precedence, and the origin section is used only when
            // it is missing.
            currentSection = moreVideosSection ?: originSection

            val id = intent.getStringExtra("extra_feed_item_id")
            val socialId = intent.getStringExtra("extra_feed_item_social_id")
            // The item is looked up in the more-videos section first, then in the origin section,
            // and finally in the item cache.
            var feedItem = moreVideosSection?.findItem(id) ?: originSection?.findItem(id)
            if (feedItem == null && id != null) {
                val sectionId = originSection?.toc?.remoteid
                // Cached items are keyed by the non-null ids joined with "|"
                feedItem = FeedItemCache.cache.get(listOfNotNull(sectionId, id, socialId).joinToString("|")) as FeedItem?
            }
            // Activity items are replaced by the item they refer to, so tracking, history and the
            // title all describe the referenced item.
            this@TvVideoActivity.feedItem = if (feedItem?.isActivityItem() == true) feedItem?.refersTo else feedItem
            navFrom = intent.getStringExtra("extra_nav_from") ?: "unknown"
            startMethod = intent.getStringExtra("extra_start_method")

            // Each of these runs only when an item was found; the video still loads without one.
            this@TvVideoActivity.feedItem?.let {
                UsageEvents.logItemView(it, originSection, navFrom, null, -1, false)
                ViewedItems.add(it)
                titleViewFullscreen.text = it.getStrippedTitle()
            }
        }
    }

    fun isLandscape(): Boolean {
        val rotation = windowManager.defaultDisplay.rotation
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels
        // Resolves the screen orientation (ActivityInfo constants) from the rotation and display size
        var orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        // True when the screen's shape matches a device that is naturally landscape: rotation 0 or
        // 2 with width at least height, or rotation 1 or 3 with height at least width.
        if (((rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_180) || heightPixels <= widthPixels) &&
            ((rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) || widthPixels <= heightPixels)
        ) {
            // On a naturally landscape device, rotation 1 maps to 9, rotation 3 to 1 and rotation
            // 0 to 0.
            if (rotation == Surface.ROTATION_90) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            } else if (rotation != Surface.ROTATION_180) {
                orientation = if (rotation != Surface.ROTATION_270) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else if (rotation == Surface.ROTATION_90) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (rotation == Surface.ROTATION_180) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        } else if (rotation != Surface.ROTATION_270) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // True only for the two portrait values, 1 and 9. The upright phone example above
        // therefore returns true and gets the watch layout.
        return orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun isPortraitVideo(): Boolean {
        val videoComponent = videoComponent
        // A zero height yields infinity or NaN here, which the positivity checks on the next line
        // reject.
        val ratio = (videoComponent.videoWidth * 1.0f) / videoComponent.videoHeight
        val ratioIsValid = videoComponent.videoWidth > 0 && videoComponent.videoHeight > 0 && ratio > 0.0f
        // Example: 1080x1920 gives a ratio of 0.5625, so this returns true; 1920x1080 gives 1.78,
        // so it returns false.
        return ratioIsValid && ratio < 1.0f
    }

    fun reportTimeSpent() {
        originSection?.let {
            // The running time since the last resume is added only when resumedAt is set.
            // Example: 5000 ms accumulated plus a resume 2000 ms ago reports 7000 ms.
            val timeSpentMs = if (resumedAt > 0L) {
                activeTimeMillis + (System.currentTimeMillis() - resumedAt)
            } else {
                activeTimeMillis
            }
            SectionTracker.sectionEvents.subject.onNext(SectionTimeSpentEvent(it.toc.remoteid, timeSpentMs))
        }
    }

    fun loadPrerollAd() {
        val timeout = RxActions.action
        val currentThread = RxActions.consumer
        // The video always starts loading before any ad decision, so content loading does not wait
        // for an ad.
        videoComponent.loadVideo(videoUrl, videoMimeType, videoListener)

        // Clearing adRequestedThisSession sends the next eligible video to the first-attempt
        // branch below, which always fetches.
        if (PrerollAdManager.adPlaying) {
            PrerollAdManager.adPlaying = false
            PrerollAdManager.adRequestedThisSession = false
            val logger = PrerollAdManager.log
            if (logger.isEnabled) {
                Log.d(
                    if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}",
                    "video changed while playing ad, next video will have guaranteed ad"
                )
            }
        }

        val section = originSection
        val item = feedItem
        // A decision is made only when a section and an item are known and the item allows
        // pre-roll ads; otherwise the else branch clears the ad state.
        if (section != null && item != null && item.adPreRollOk) {
            prerollRequested = true
            // The app-state subscription is started at most once, guarded by a shared flag on
            // PrerollAdManager, not once per activity.
            if (!PrerollAdManager.appStateSubscribed) {
                AppStateMonitor.instance.stateChanges
                    .doOnNext(PrerollAdManager.onAppStateChanged)
                    .subscribe()
                PrerollAdManager.appStateSubscribed = true
            }

            val logger = PrerollAdManager.log
            // Seconds since the last ad, using integer division. Example: 45,900 ms gives 45.
            val timeElapsed = (System.currentTimeMillis() - PrerollAdManager.lastAdTime) / 1000

            // The checks run in order and the first match wins: consent still pending, a fetch
            // already in flight, app version too low, content too short, pacing on later requests,
            // and otherwise a first fetch.
            val (shouldFetchAd, reason) = when {
                ConsentManager.consentInfoPending -> {
                    if (logger.isEnabled) {
                        Log.d(
                            if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}",
                            "[tryToLoadAd] skip, still waiting for user consent status"
                        )
                    }
                    false to VideoEvent(UsageEvent.PrerollReason.waiting_for_consent)
                }

                PrerollAdManager.pendingFetch != null -> {
                    if (logger.isEnabled) {
                        Log.d(
                            if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}",
                            "[tryToLoadAd] skip, another pre-roll video ad fetch is already in progress"
                        )
                    }
                    false to VideoEvent(UsageEvent.PrerollReason.pre_roll_fetch_in_progress)
                }

                !AdRequestHelper.isVersionAtMost(AdConfig.current().getPrerollVideoMinAppVersion(), false) -> {
                    if (logger.isEnabled) {
                        Log.d(
                            if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}",
                            "[tryToLoadAd] pre-roll video ads not enabled for current app version: 4.3.69 (requires ${AdConfig.current().getPrerollVideoMinAppVersion()})"
                        )
                    }
                    false to VideoEvent(UsageEvent.PrerollReason.incompatible_app_version)
                }

                // A duration of zero or less skips this check, so items without a known duration
                // are never rejected for being short.
                item.duration > 0 && item.duration < AdConfig.current().getPrerollVideoAdMinContentDuration() -> {
                    if (logger.isEnabled) {
                        Log.d(
                            if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}",
                            "[tryToLoadAd] skip since video duration is under given threshold of ${AdConfig.current().getPrerollVideoAdMinContentDuration()}"
                        )
                    }
                    false to VideoEvent(UsageEvent.PrerollReason.duration_threshold)
                }

                PrerollAdManager.adRequestedThisSession -> {
                    when {
                        // Example: with a 60-second minimum and the last ad 45 seconds ago, this
                        // branch skips with frequency_cap.
                        timeElapsed < AdConfig.current().getPrerollVideoAdPacingMinSecondsBetweenAds() -> {
                            if (logger.isEnabled) {
                                Log.d(
                                    if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}",
                                    "[tryToLoadAd] skip due to frequency cap, elapsed seconds since last ad: $timeElapsed (requires >= ${AdConfig.current().getPrerollVideoAdPacingMinSecondsBetweenAds()})"
                                )
                            }
                            false to VideoEvent(UsageEvent.PrerollReason.frequency_cap)
                        }

                        else -> {
                            // The range 1..100 includes both ends, so a setting of 30 fetches on
                            // rolls 1 to 30, about 30 percent of requests; 100 always fetches and
                            // 0 never does.
                            val rolledDice = (1..100).random()
                            if (rolledDice > AdConfig.current().getPrerollVideoAdPacingPercentToCallAd()) {
                                if (logger.isEnabled) {
                                    Log.d(
                                        if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}",
                                        "[tryToLoadAd] lucky! no ad! rolled a $rolledDice (requires <= ${AdConfig.current().getPrerollVideoAdPacingPercentToCallAd()} to load ad)"
                                    )
                                }
                                false to VideoEvent(UsageEvent.PrerollReason.dont_show_ad)
                            } else {
                                if (logger.isEnabled) {
                                    Log.d(
                                        if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}",
                                        "[tryToLoadAd] fetching pre-roll video ad, rolled a $rolledDice (requires <= ${AdConfig.current().getPrerollVideoAdPacingPercentToCallAd()} to load ad)"
                                    )
                                }
                                true to VideoEvent(UsageEvent.PrerollReason.show_ad)
                            }
                        }
                    }
                }

                else -> {
                    if (logger.isEnabled) {
                        Log.d(
                            if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}",
                            "[tryToLoadAd] fetching pre-roll video ad, first attempt after opening/foregrounding app"
                        )
                    }
                    true to VideoEvent(UsageEvent.PrerollReason.first_video)
                }
            }

            // The decision and its reason are always handed to the request, even when no fetch is
            // wanted, and its result is handled on the main thread.
            ObservableFactory.subscribe(
                Observable.create(AsyncTaskResultWaiter(shouldFetchAd, item, section, reason))
                    .observeOn(MainThread.scheduler())
                    .doOnNext(TvVideoActions(this, 13.toByte()))
            )
        } else {
            // No ad applies to this item. If a previous decision had left prerollRequested set,
            // playback is started here, but only while the activity is resumed.
            videoComponent.prerollAd = null
            videoComponent.prerollReason = UsageEvent.PrerollReason.invalid_feed_item
            if (prerollRequested) {
                if (isResumed) {
                    videoComponent.play()
                }
                prerollRequested = false
            }
        }
    }

    fun logItemViewed() {
        // Does nothing when no item was resolved.
        feedItem?.let { item ->
            var timeSpentMs = activeTimeMillis
            // The value computed here is the one written to the debug log.
            if (resumedAt > 0L) {
                timeSpentMs += System.currentTimeMillis() - resumedAt
            }
            if (logger.isEnabled) {
                Log.d(
                    if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}",
                    "VideoActivity item viewed time spent: $timeSpentMs "
                )
            }
            UsageEvents.logItemViewedDefaults(item, originSection, false, 1, activeTimeMillis, navFrom, false, 0)
        }
    }

    public override fun finish() {
        if (logger.isEnabled) {
            Log.d(if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}", "TvVideoActivity finish")
        }

        super.finish()
        // Reported after super.finish, while originSection still holds the section being left.
        reportTimeSpent()
    }

    override fun onResume() {
        // The fullscreen flags are set before super.onResume on every resume.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        if (logger.isEnabled) {
            Log.d(if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}", "TvVideoActivity onResume")
        }

        super.onResume()
        if (!prerollRequested) {
            // While a pre-roll decision is pending, playback is not started here.
            videoComponent.play()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The layout is rebuilt only when the orientation value actually changes, and
        // layoutApplied is cleared after the rebuild.
        if (lastOrientation != newConfig.orientation) {
            updateConstraintLayout()
            layoutApplied = false
            lastOrientation = newConfig.orientation
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        if (logger.isEnabled) {
            Log.d(if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}", "TvVideoActivity onPause")
        }

        super.onPause()
        // Playback pauses and the controls hide whenever the activity leaves the foreground.
        videoComponent.pause(true)
        playerControlView.hide()
    }

    override fun onDestroy() {
        if (logger.isEnabled) {
            Log.d(if (logger === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${logger.name}", "TvVideoActivity onDestroy")
        }

        super.onDestroy()
        videoComponent.stop()
        // Disposes the feed's item event subscription from onCreate; when there is no feed,
        // nothing is disposed.
        feedPresenter?.subscription?.dispose()
        orientationListener?.disable()
        orientationListener = null
        // Reports the final item view after playback has stopped.
        logItemViewed()
    }

    companion object
}
