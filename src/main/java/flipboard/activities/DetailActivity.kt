/*
 * Shows one feed item full screen, either as an image view or in a web view, with a back button,
 * reader-mode and overflow buttons, a core actions bar and an optional banner ad. onCreate
 * resolves the section and item from the intent or saved state, records read and open events,
 * picks the content view and then sets up the action bar and the banner. The banner flows from
 * setupBannerAdView through a layout listener into queryAndPlaceAd, which loops through
 * scheduleAdRefresh until the ad is covered, reloaded or destroyed. The pause, resume and destroy
 * callbacks accumulate the time spent on the item and report it when the screen is destroyed.
 */
package flipboard.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.android.gms.ads.admanager.AdManagerAdView
import flipboard.app.R
import flipboard.gui.FLWebView
import flipboard.gui.section.CoreActionsBar
import flipboard.model.Ad
import flipboard.model.FeedItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActionRequest
import unnamed.AdConfig
import unnamed.AdHolder
import unnamed.AdQueryHelper
import unnamed.AdSizeLookup
import unnamed.AdRequestHelper
import unnamed.BannerAdRequest
import unnamed.AdSizeFormat
import unnamed.AppPreferences
import unnamed.ArticleWebViewClient
import unnamed.DetailCommentaryObserver
import unnamed.CommonUtils
import unnamed.ConsentManager
import unnamed.ConsentStatusCallback
import unnamed.ConsumerAction
import unnamed.ContextAvailableListener
import unnamed.DetailActivityHolder
import unnamed.CrashReporter
import unnamed.DebugLogger
import unnamed.DetailActivityBase
import unnamed.DetailActivityRunnable
import unnamed.DetailBackCallback
import unnamed.DetailClickListener
import unnamed.DetailLayoutChangeListener
import unnamed.DetailTapListener
import unnamed.DetailValueProvider
import unnamed.DetailWebViewCallback
import unnamed.DetailWebViewListener
import unnamed.FeatureSettings
import unnamed.FeedItemRequest
import unnamed.FlipboardLoginTracker
import unnamed.AppSessionManager
import unnamed.GsonHelper
import unnamed.LaunchIntents
import unnamed.LifecycleBinder
import unnamed.Item
import unnamed.Section
import unnamed.SectionTimeSpentEvent
import unnamed.SectionTracker
import unnamed.ShareDestination
import unnamed.ToastUtils
import unnamed.UriOptions
import unnamed.UsageEvents
import unnamed.ViewedItems
import unnamed.buildAdTargeting
import unnamed.bindView as id

/**
 * Section and item are null until onCreate resolves them, and most methods below read them through
 * the nullable fields rather than assuming they are set.
 */
class DetailActivity : DetailActivityBase() {

    init {
        injected = false
        // The listener runs once a context is available, before onCreate, so it can do setup that
        // needs a context.
        addOnContextAvailableListener(ContextAvailableListener(this, 4))
    }

    val backButton by id<View>(R.id.detail_action_back, this)
    val sourceDomainTextView by id<TextView>(R.id.detail_source_domain, this)
    val readerViewButton by id<ImageView>(R.id.detail_action_reader_mode, this)
    val overflowButton by id<ImageView>(R.id.detail_action_overflow, this)
    val progressBar by id<ProgressBar>(R.id.detail_loading_progress, this)
    val adContainerView by id<FrameLayout>(R.id.detail_ad_container, this)
    val coreActionsBar by id<CoreActionsBar>(R.id.detail_core_actions_bar, this)

    /**
     * The lazies are built on first read; adRefreshDelay may yield null, in which case no refresh
     * is ever scheduled.
     */
    val adRefreshDelay = lazy(DetailValueProvider(this, 0))
    /**
     * Read only when no item is found; a value above zero attaches an ad holder to the placeholder
     * item.
     */
    val referringAdId = lazy(DetailValueProvider(this, 1))
    val targetBannerHeight = lazy(DetailValueProvider(this, 2))
    lateinit var adsRepository: AdQueryHelper
    /**
     * Passed to each banner query and then incremented, so the first query sees 0, the second 1,
     * and so on.
     */
    var adAttemptCount: Int = 0
    /**
     * Height in pixels last applied to the ad container; it grows with larger placed ads and is
     * reset by updateBannerHeight.
     */
    var currentBannerHeight: Int = 0
    /**
     * At most one pending refresh; each new schedule cancels the previous job first.
     */
    var adRefreshJob: Job? = null
    /**
     * Guards the consent subscription so repeated setupBannerAdView calls subscribe only once.
     */
    var consentRequested = false
    var bannerAdView: AdManagerAdView? = null
    /**
     * Request info for the current banner; null means no banner, which makes
     * reloadBannerAdForNewConfiguration do nothing.
     */
    var bannerAdRequest: BannerAdRequest? = null

    /**
     * True while the banner is covered by another view; ad refreshes are skipped and the banner
     * stays paused.
     */
    var bannerCovered = false

    /**
     * Set when a banner reload for a new configuration was skipped because the banner was covered.
     */
    var adReloadDeferred = false
    var section: Section? = null
    var item: FeedItem? = null
    /**
     * Starts true for the first load of the screen.
     */
    var isFirstLoad = true
    var hasLoggedView = false
    /**
     * Elapsed-realtime mark of the last resume; onPause adds the time since this mark to
     * timeSpentMillis.
     */
    var resumeTimeMillis: Long = 0L
    var timeSpentMillis: Long = 0L
    lateinit var navFrom: String
    var openedFromBriefing = false
    /** True for image items, which exit with a fade-out transition. */
    var useFadeOutTransition = false
    /** Image items (shown without a web view) offer saving their image. */
    val canSaveImages get() = webContent == null
    var itemPromoted = false
    /**
     * Set only when a web view is used; null for image items, which disables web back handling and
     * swipe checks.
     */
    var webContent: UriOptions? = null
    /**
     * -1 when the intent gives no carousel position.
     */
    var roundUpPosition = -1

    /** True while the web view shows one of the item's own pages rather than a page linked from it. */
    var initialized = false

    val webViewListener = DetailWebViewListener(this)

    val feedItemObserver = DetailCommentaryObserver(this)
    /** Main-thread handler; its pending callbacks are cleared in [onDestroy]. */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Enabled only while the web view can go back, see updateBackPressCallback.
     */
    val backPressedCallback = DetailBackCallback(this, 3)

    override fun getCurrentSection(): Section? = section

    /**
     * A one-element list when an item is set, otherwise null.
     */
    override fun getItemsOnPage(): List<FeedItem>? = item?.let { listOf(it) }

    override fun getScreenName(): String = "item"

    /**
     * Uses the bare tag for the main logger and appends the logger name otherwise, so this
     * screen's messages can be told apart.
     */
    fun logTag(): String = if (LOG === DebugLogger.MAIN) {
        DebugLogger.TAG
    } else {
        "${DebugLogger.TAG}: ${LOG.name}"
    }

    /**
     * Queries a banner ad sized to the ad container and places it, replacing any previous ad,
     * then schedules the next refresh.
     */
    suspend fun queryAndPlaceAd(adSectionInfo: BannerAdRequest, section: Section, feedItem: FeedItem?) {
        if (LOG.isEnabled) {
            Log.d(logTag(), "[queryAndPlaceAd] querying ad...")
        }
        // Converts the container width from pixels to dp; for example 1080 px at density 2.75
        // gives 392 dp.
        val density = resources.displayMetrics.density
        val widthDp = (adContainerView.width / density).toInt()
        // A zero width means the container has not been laid out yet, so no query can be sized.
        if (widthDp <= 0) {
            if (LOG.isEnabled) {
                Log.d(logTag(), "[queryAndPlaceAd] container not laid out, skipping")
            }
            // With nothing showing, the empty container is hidden; with an ad already showing, it
            // is kept and a later refresh tries again.
            if (bannerAdView == null) {
                adContainerView.visibility = View.GONE
                return
            }
            scheduleAdRefresh(adSectionInfo, section, feedItem)
            return
        }
        // The height hint is the current banner height in dp, and the attempt counter is passed
        // before being incremented.
        val adView = adsRepository.queryAd(
            this, adSectionInfo, section, feedItem, widthDp, (currentBannerHeight / density).toInt(),
            feedItem?.let { buildAdTargeting(it, AppSessionManager.instance.isLoggedOut) },
            adAttemptCount++
        ) as AdManagerAdView?
        val previousAdView = bannerAdView
        if (adView != null) {
            if (previousAdView != null) {
                if (LOG.isEnabled) {
                    Log.d(logTag(), "[queryAndPlaceAd] removing previous ad")
                }
                // The old ad is destroyed before removal so it stops loading and refreshing.
                previousAdView.destroy()
                adContainerView.removeAllViews()
            }
            if (LOG.isEnabled) {
                Log.d(logTag(), "[queryAndPlaceAd] placing new ad")
            }
            bannerAdView = adView
            // Wrap-content size, centered in the container.
            adContainerView.addView(adView, FrameLayout.LayoutParams(-2, -2, 17))
            val adSize = adView.adSize
            if (adSize != null) {
                val heightInPixels = adSize.getHeightInPixels(this)
                // The container only grows: with a current height of 150 px, a 250 px ad raises it
                // to 250, while a 100 px ad leaves it at 150, so the content below does not jump.
                if (heightInPixels > currentBannerHeight) {
                    currentBannerHeight = heightInPixels
                    val container: View = adContainerView
                    val layoutParams = container.layoutParams as ViewGroup.LayoutParams
                    layoutParams.height = heightInPixels
                    container.layoutParams = layoutParams
                }
            }
            scheduleAdRefresh(adSectionInfo, section, feedItem)
            return
        }
        // On a failed query the container is hidden only when there was no earlier ad; an earlier
        // ad stays in place.
        if (previousAdView == null) {
            if (LOG.isEnabled) {
                Log.d(logTag(), "[queryAndPlaceAd] ad query failed")
            }
            adContainerView.visibility = View.GONE
        }
    }

    /**
     * Re-queries the banner ad so its size adapts to a new configuration. Returns true when a new
     * query was started.
     */
    fun reloadBannerAdForNewConfiguration(): Boolean {
        val adSectionInfo = bannerAdRequest ?: return false
        val currentSection = section ?: return false
        // A covered banner is not rebuilt; the flag records that a reload was skipped.
        if (bannerCovered) {
            if (LOG.isEnabled) {
                Log.d(logTag(), "[reloadBannerAdForNewConfiguration] deferring — banner is covered")
            }
            adReloadDeferred = true
            return false
        }
        val adSize = bannerAdView?.adSize
        if (adSize != null) {
            // A size that maps to a known AdSizeFormat does not depend on the container width, so
            // that ad is kept.
            if (AdSizeLookup.findAdSize(adSize.width, adSize.height) != null) {
                if (LOG.isEnabled) {
                    Log.d(logTag(), "[reloadBannerAdForNewConfiguration] keeping the fixed size fill already placed")
                }
                return false
            }
        }
        if (LOG.isEnabled) {
            Log.d(logTag(), "[reloadBannerAdForNewConfiguration] re-querying banner ad at new width")
        }
        // The pending refresh is cancelled and the old ad torn down before the container is reset
        // to the target height and shown.
        adRefreshJob?.cancel(null)
        bannerAdView?.destroy()
        bannerAdView = null
        adContainerView.removeAllViews()
        updateBannerHeight()
        adContainerView.visibility = View.VISIBLE
        // The query itself starts from the layout listener once the container has a width, the
        // same path setupBannerAdView uses.
        adContainerView.addOnLayoutChangeListener(DetailLayoutChangeListener(this, adSectionInfo, currentSection))
        return true
    }

    /**
     * Resets the ad container's height to [targetBannerHeight] when the current banner height differs.
     */
    fun updateBannerHeight() {
        // The lazy value is read as a Number and truncated to an Int of pixels.
        val targetHeight = (targetBannerHeight.value as Number).toInt()
        if (currentBannerHeight != targetHeight) {
            currentBannerHeight = targetHeight
            val container: View = adContainerView
            val layoutParams = container.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = targetHeight
            container.layoutParams = layoutParams
        }
    }

    /**
     * Schedules the next banner refresh after [adRefreshDelay], unless the banner is covered.
     */
    fun scheduleAdRefresh(adSectionInfo: BannerAdRequest, section: Section, feedItem: FeedItem?) {
        // While covered, the ad is paused and nothing is scheduled; onResume only resumes the ad
        // view when the banner is not covered.
        if (bannerCovered) {
            bannerAdView?.pause()
            if (LOG.isEnabled) {
                Log.d(logTag(), "[scheduleAdRefresh] skipping — banner is covered; resume will reschedule")
                return
            }
        } else {
            // A null delay turns refreshing off.
            val refreshDelay = adRefreshDelay.value as Long?
            if (refreshDelay != null) {
                adRefreshJob?.cancel(null)
                // The job is tied to the lifecycle scope, so it is cancelled when the activity is
                // destroyed; after the delay it calls queryAndPlaceAd, which schedules again,
                // forming a loop.
                adRefreshJob = lifecycleScope.launch {
                    delay(refreshDelay)
                    queryAndPlaceAd(adSectionInfo, section, feedItem)
                }
            }
        }
    }

    /**
     * Decides whether this item gets a banner and either starts the load or hides the container
     * and clears bannerAdRequest.
     */
    fun setupBannerAdView(section: Section, feedItem: FeedItem?) {
        val itemId = section.toc.remoteid
        // A unit ID from FeatureSettings takes precedence over the section's ad unit.
        val unitId = FeatureSettings.adUnitIdOverride
            ?: AdRequestHelper.getGamAdUnit(section)?.unit_id
        val isLoggedOut = AppSessionManager.instance.isLoggedOut
        val adSectionInfo = BannerAdRequest(
            listOf(AdSizeFormat._320x50, AdSizeFormat.adaptive),
            isLoggedOut,
            itemId,
            unitId
        )

        // Promoted items never get a banner and fall through to the hidden state.
        if (!itemPromoted) {
            val adQueryHelper = adsRepository
            val adLog = AdQueryHelper.logger

            val shouldLoadBannerAd = if (unitId == null) {
                if (DebugLogger.enabled) {
                    Log.d(adLog.tag, "[shouldLoadDetailBannerAd] disabled, no unit ID")
                }
                false
            } else if (adSectionInfo.supportedSizes.isEmpty()) {
                if (DebugLogger.enabled) {
                    Log.d(adLog.tag, "[shouldLoadDetailBannerAd] disabled for app version")
                }
                false
            } else {
                val detailAdPacing = AdConfig.get().detailAdPacing
                // Pacing counts detail views across screens through the shared adCount: with
                // pacing 3, attempts 0 and 3 load and attempts 1, 2, 4 and 5 do not; pacing 0 or
                // less turns banners off.
                if (detailAdPacing > 0) {
                    val attempt = adQueryHelper.adCount
                    val shouldLoad = attempt % detailAdPacing == 0
                    if (DebugLogger.enabled) {
                        Log.d(adLog.tag, "[shouldLoadDetailBannerAd] shouldLoad: $shouldLoad (pacing=$detailAdPacing, attempt=$attempt)")
                    }
                    // The counter advances on every paced check, whether or not it loads.
                    adQueryHelper.adCount++
                    shouldLoad
                } else {
                    if (DebugLogger.enabled) {
                        Log.d(adLog.tag, "[shouldLoadDetailBannerAd] disabled, DetailAdPacing: $detailAdPacing")
                    }
                    false
                }
            }

            // bannerAdRequest is set here, before consent, so a configuration reload can find it
            // later.
            if (shouldLoadBannerAd) {
                bannerAdRequest = adSectionInfo
                // While consent is required the container stays hidden and loading is left to the
                // consent callback, which gets the section and item.
                if (ConsentManager.consentEnabled) {
                    if (LOG.isEnabled) {
                        Log.d(logTag(), "[setupBannerAdView] waiting for consent status before loading banner ad")
                    }
                    adContainerView.visibility = View.GONE
                    if (!consentRequested) {
                        consentRequested = true
                        // Updates are observed on the main thread and bound to this activity's
                        // lifecycle.
                        LifecycleBinder.bind(ConsentManager.consentRelay.subject.observeOn(AndroidSchedulers.mainThread()), this)
                            .doOnNext(ConsentStatusCallback(this, section, feedItem, 0))
                            .subscribe()
                    }
                    return
                }
                updateBannerHeight()
                adContainerView.visibility = View.VISIBLE
                // The layout listener starts the query once the container is laid out with its new
                // height and visibility.
                adContainerView.addOnLayoutChangeListener(DetailLayoutChangeListener(this, adSectionInfo, section, feedItem))
                return
            }
        }
        bannerAdRequest = null
        updateBannerHeight()
        adContainerView.visibility = View.GONE
    }

    fun updateBackPressCallback() {
        val uriOptions = webContent
        var canGoBack = false
        if (uriOptions != null) {
            val webView = uriOptions.webView
            // Back navigation goes to the web view only if it has history and at least 400 ms have
            // passed since the last navigation; with a navigation 300 ms ago the callback stays
            // disabled and back closes the screen.
            if (webView != null && webView.canGoBack() && SystemClock.uptimeMillis() - uriOptions.lastNavigationTime >= 400L) {
                canGoBack = true
            }
        }
        backPressedCallback.isEnabled = canGoBack
    }

    fun updateReaderViewButton(isEnabled: Boolean) {
        // Image items have no reader mode, so the button is hidden.
        if (item != null && item?.isImage == true) {
            readerViewButton.visibility = View.GONE
            return
        }
        readerViewButton.visibility = View.VISIBLE
        readerViewButton.isEnabled = isEnabled
        readerViewButton.setImageResource(R.drawable.ic_blnc_reader)
        // Enabled uses the white_75 color and disabled the white_30 color, so the state is visible
        // on the icon.
        val tintList = ColorStateList.valueOf(getColor(if (isEnabled) R.color.white_75 else R.color.white_30))
        readerViewButton.setImageTintList(tintList)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val uriOptions = webContent
        if (uriOptions != null) {
            val c = uriOptions.webView
            // A back swipe is allowed only when there is no web view, the page is scrolled fully
            // left, or more than one finger is down, so horizontal page scrolling is not taken as
            // a swipe.
            super@DetailActivity.backSwipeEnabled = c == null || c.scrollX == 0 || event.pointerCount > 1
        }
        // An IllegalArgumentException from dispatch is logged and the event reported as unhandled
        // instead of crashing the activity.
        return try {
            super.dispatchTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            LOG.error("%-E", e)
            false
        }
    }

    override fun finish() {
        val section = this.section
        if (section != null) {
            // Active time includes the current resumed stretch: 60,000 ms stored plus 15,000 ms
            // since resume reports 75,000 ms.
            var activeTimeMillis = this.activeTimeMillis
            val resumedAt = this.resumedAt
            if (resumedAt > 0) {
                activeTimeMillis += System.currentTimeMillis() - resumedAt
            }
            SectionTracker.sectionEvents.subject.onNext(SectionTimeSpentEvent(section.toc.remoteid, activeTimeMillis))
        }
        setResult(3, Intent())
        super.finish()
        // Set for image items; the transition is applied after super.finish so it replaces the
        // default exit animation.
        if (useFadeOutTransition) {
            overridePendingTransition(0, R.anim.fade_out)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Fullscreen is reapplied first, then the banner is re-queried at the new width.
        applyFullscreen()
        reloadBannerAdForNewConfiguration()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class may already have ended the activity, so no setup is done.
        if (isFinishing) return

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        if (savedInstanceState != null) {
            val restoredTimestamp = savedInstanceState.getLong("state_saved_timestamp")
            // Restored state older than the configured maximum age closes the screen rather than
            // showing a stale item.
            if (restoredTimestamp > 0L && System.currentTimeMillis() - restoredTimestamp > AdConfig.get().itemStateRestoreMaximumAgeIntervalMillis) {
                if (LOG.isEnabled) Log.d(logTag(), "exiting, past max restore time")
                finish()
                return
            }
        }

        val sectionId = intent.getStringExtra("extra_section_id")
        // The section is looked up in the current account; an unknown ID leaves it null.
        if (sectionId != null) section = AppSessionManager.instance.currentAccount.findSection(sectionId)

        val bundleExtra = intent.getExtras()
        // Without a section the intent must carry more than one extra, otherwise there is nothing
        // to show.
        if (section == null && (bundleExtra == null || bundleExtra.size() <= 1)) {
            if (LOG.isEnabled) Log.d(logTag(), "exiting, no section present")
            finish()
            return
        }

        // Offline with data use disabled, content cannot load, so a toast is shown and the screen
        // closes.
        if (!AppSessionManager.instance.syncManager.isEnabled() && AppSessionManager.instance.syncManager.mobileDataSetting == "disabled") {
            ToastUtils.showToast(R.string.network_not_available, this)
            finish()
            return
        }

        this.openedFromBriefing = intent.getBooleanExtra("opened_from_briefing", openedFromBriefing)
        this.itemPromoted = intent.getBooleanExtra("extra_item_promoted", false)
        this.roundUpPosition = intent.getIntExtra("position_in_round_up_item_carousel", -1)
        val booleanExtra = intent.getBooleanExtra("extra_opened_from_widget", false)
        // A widget launch clears the launchedByFlipboard flag.
        this.launchedByFlipboard = launchedByFlipboard && !booleanExtra

        val itemId = intent.getStringExtra("extra_current_item")
        section?.let { section ->
            var findItem = section.findItem(itemId)
            if (findItem != null) {
                // Activity items are replaced by the item they refer to, when it is set.
                if (findItem.isActivityItem) {
                    val refersTo = findItem.refersTo
                    if (refersTo != null) findItem = refersTo
                }
            } else if (savedInstanceState != null) {
                val string = savedInstanceState.getString("state_item_json")
                findItem = string?.let {
                    (GsonHelper.fromJsonString(FeedItem::class.java, it) as FeedItem?)?.also { savedItem ->
                        section.addToFilteredItems(listOf(savedItem))
                    }
                }
            } else {
                findItem = null
            }
            this.item = findItem
            // Widget launches are tracked once the item is resolved.
            if (!super.launchedByFlipboard && booleanExtra) {
                UsageEvents.logWidgetTap(intent, section.toc.remoteid, itemId, this.item)
            }
        }

        val navFromExtra = intent.getStringExtra("flipboard_nav_from")
        navFrom = navFromExtra ?: "unknown"

        // This placeholder is kept in a local only; this.item stays null, so later steps see no
        // item.
        var item = this.item
        if (item == null) {
            item = FeedItem("synthetic-client-unknown-item-type")
            item.setId(itemId)
            // The placeholder carries an ad holder built from the referring ad ID and type so open
            // tracking can credit the ad.
            if ((this@DetailActivity.referringAdId.value as Number).toInt() > 0) {
                item.setAdHolder(AdHolder(Ad().apply {
                    ad_id = (this@DetailActivity.referringAdId.value as Number).toInt()
                    ad_type = intent.getStringExtra("extra_referring_ad_type")
                }))
            }
        }

        val currentSection = section
        // Only readable, unread items are marked read.
        if (item.canRead && !item.isRead) {
            AppSessionManager.instance.markItemRead(currentSection, item)
            AppSessionManager.instance.markItemRead(currentSection, null)
        }
        UsageEvents.logItemView(
            item, this.section, navFrom, WebSettings.getDefaultUserAgent(this),
            this.roundUpPosition, this.itemPromoted
        )
        ViewedItems.add(item)

        // A preference chooses between the standard layout and one that hides on scroll.
        setContentView(
            View.inflate(
                this, if (AppPreferences.get().getBoolean("pref_key_enable_detail_view_hide_on_scroll", false)) {
                    R.layout.detail_container_hide_on_scroll
                } else {
                    R.layout.detail_container
                }, null
            )
        )

        val feedItem = this.item
        val openUrl = intent.getStringExtra("detail_open_url")
        // Image items get an Item view, items with an opening URL or an item get the web view, and
        // with neither detailView stays null and the screen exits.
        val detailView: View?
        if (feedItem == null && openUrl == null) {
            detailView = null
        } else if (feedItem != null && feedItem.isImage) {
            super.backSwipeEnabled = false
            useFadeOutTransition = true

            // Image items turn off the back swipe and use the fade-out exit; the container goes
            // black to match.
            val inflatedView = Item(this, section, feedItem)
            detailView = inflatedView
            inflatedView.setOnSingleTapListener(DetailTapListener(this, 27))
            val viewById = findViewById<ViewGroup>(R.id.detail_content_container_image)
            viewById.addView(inflatedView)

            viewById.visibility = View.VISIBLE
            adContainerView.setBackgroundResource(R.color.true_black)
        } else {
            val findViewById = findViewById<FLWebView>(R.id.detail_content_container_web)
            detailView = findViewById
            findViewById.visibility = View.VISIBLE

            // An explicit URL is loaded directly; otherwise UriOptions gets the item.
            webContent = if (openUrl != null) {
                UriOptions(this, findViewById, section, DetailActivityHolder(this))
                    .also {
                        it.loadUrl(openUrl)
                    }
            } else {
                UriOptions(this, findViewById, section, feedItem, DetailActivityHolder(this))
            }
            adContainerView.setBackgroundResource(R.color.dark_mode_surface)

            progressBar.visibility = View.VISIBLE
            // The web listener and load callback are attached before the back callback is first
            // computed.
            webContent?.let { it.listener = webViewListener }
            webContent?.let { it.loadCallback = DetailActivityRunnable(this, 1) }
            updateBackPressCallback()
            // For briefing launches the web view reports scrolls to this activity.
            if (openedFromBriefing) {
                webContent?.webView?.setOnScrollChangeListener(DetailWebViewCallback(this, 2))
            }
        }

        // No view was found, so the case is reported with its section, item and extras before
        // exiting.
        if (detailView == null) {
            if (LOG.isEnabled) {
                Log.d(this.logTag(), "exiting, can't find a fitting detailview")
            }
            CrashReporter.logNonFatal(
                "section is $section, item id is ${this.item?.id}, extras: $bundleExtra",
                IllegalStateException("can't find a fitting detailview")
            )
            // A widget launch that cannot show the item opens the home screen instead, choosing
            // the carousel or table-of-contents intent by home layout.
            if (booleanExtra) {
                startActivity(LaunchIntents.create(this, navFrom).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP) })
            }
            finish()
            return
        }

        backButton.setOnClickListener(DetailClickListener(this@DetailActivity, 0))
        updateReaderViewButton(false)
        readerViewButton.setOnClickListener(DetailClickListener(this@DetailActivity, 1))
        overflowButton.setOnClickListener(DetailClickListener(this@DetailActivity, 2))

        // Populate core actions bar
        val shareDestinations = coreActionsBar.coreActionStates
        // The share destination falls back to the literal default service name when the item has
        // no social origin service.
        val serviceName = this.item?.getSocialOriginService() ?: "flipboard"
        shareDestinations.shareDestination.value = ShareDestination.fromServiceName(serviceName)
        coreActionsBar.centerAllActions = AppSessionManager.instance.isLargeScreen()
        coreActionsBar.setBackgroundAlwaysDark(true)
        coreActionsBar.onCoreActionClick = ConsumerAction(this, 6)
        // With true, counts are shown and the like and comment actions are enabled where the item
        // allows.
        reloadBannerAdStates(this.item, true)

        this.item?.let { feedObserver ->
            feedObserver.addObserver(feedItemObserver)
            // The social card opens only outside limited mode and when the intent asks for it.
            if (!AppSessionManager.instance.isRestricted() && intent.getBooleanExtra("extra_open_social_card", false)) {
                CommonUtils.openComments(
                    ActionRequest(this@DetailActivity, section, navFrom, false, 0),
                    FeedItemRequest(feedObserver, false, 6)
                )
            }
        }
        // The banner is set up only when a section exists, after the content view is in place.
        section?.let { setupBannerAdView(it, this.item) }
        val edit = AppPreferences.get().edit()
        // Increments a stored counter of detail views.
        edit.putInt("happy_user_key_detail_views_since_last_crash", AppPreferences.get().getInt("happy_user_key_detail_views_since_last_crash", 0) + 1)
            .apply()
        FlipboardLoginTracker.track(this)
    }

    /**
     * Applies the item's counts and flags to the core actions bar; with isContainerVisible false,
     * counts read 0 and like and comment are disabled.
     */
    fun reloadBannerAdStates(item: FeedItem?, isContainerVisible: Boolean) {
        val coreActionStates = coreActionsBar.coreActionStates
        val isTabTrayMode = section?.isRestricted() ?: false
        item?.commentary?.let { commentary ->
            coreActionStates.like.setCount(if (isContainerVisible) commentary.likeCount(isTabTrayMode) else 0)
            coreActionStates.comment.setCount(if (isContainerVisible) commentary.commentCount() else 0)
            coreActionStates.share.setCount(if (isContainerVisible) commentary.shareCount(isTabTrayMode) else 0)
        }
        coreActionsBar.coreActionStates.like.setSelected(isContainerVisible && (item?.isLiked ?: false))
        coreActionStates.like.let { aVar ->
            aVar.setEnabled(isContainerVisible && item != null && item.isLikeableByUser(AppSessionManager.instance.currentAccount))
            aVar.setVisible(!isTabTrayMode)
            // Marks the like action's activity state for likeable items whose service is
            // "activity".
            aVar.activityLikeState.value = item != null && item.isLikeable && item.service == "activity"
        }
        coreActionStates.comment.setEnabled(isContainerVisible)
        coreActionStates.share.apply {
            // With no item, share and flip stay enabled.
            setEnabled(item == null || item.canShareLink)
            setVisible(!isTabTrayMode)
        }
        coreActionStates.flip.setEnabled(item == null || item.canShareUrl())
    }

    override fun onDestroy() {
        // The refresh job and banner are torn down and the item observer removed before the base
        // class is destroyed.
        adRefreshJob?.cancel(null)
        bannerAdView?.destroy()
        bannerAdView = null
        item?.removeObserver(feedItemObserver)
        // Clears every pending callback on the main handler, so none runs after destruction.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        val activityItem = this.item
        if (activityItem != null) {
            var excludedTime: Long = 0
            val timeSpent = timeSpentMillis
            // Time the web view client marks as excluded is taken off the time spent.
            webContent?.webView?.let { flWebView ->
                excludedTime = flWebView.flWebViewClient?.totalTimeSpent ?: 0
            }
            var spent = timeSpent - excludedTime
            // Values over 43,200,000 ms or below zero are reported and tracked as 0.
            if (spent > 43200000L || spent < 0) {
                CrashReporter.logNonFatal("time_spent=$spent", IllegalStateException("time_spent on item_viewed event is too high/low to be accurate"))
                spent = 0L
            }
            UsageEvents.logItemViewed(
                activityItem, section, false, 1, 0,
                spent, navFrom, hasLoggedView,
                roundUpPosition, itemPromoted
            )
            // The counters are reset once the view event is sent.
            timeSpentMillis = 0L
            resumeTimeMillis = SystemClock.elapsedRealtime()
        }
        // Loading a blank page stops the web content.
        webContent?.webView?.loadUrl("about:blank")
    }

    override fun onDetachedFromWindow() {
        // Marks with a null item when the window detaches.
        AppSessionManager.instance.markItemRead(section, null)
    }

    override fun onPause() {
        super.onPause()
        bannerAdView?.pause()
        // Adds the last resumed stretch: resumed at 10,000 ms, paused at 25,000 ms, with 5,000 ms
        // already stored gives 20,000 ms.
        timeSpentMillis = SystemClock.elapsedRealtime() - resumeTimeMillis + timeSpentMillis
        webContent?.let { uriOptions ->
            val client = uriOptions.webView?.flWebViewClient
            if (client != null) {
                // Wall-clock pause time is stored on the web client so onResume can add the paused
                // duration.
                client.lastLoadTime = System.currentTimeMillis()
            }
        }
        val debugUsers = AdConfig.get().debugUsers
        val currentAccount = AppSessionManager.instance.currentAccount

        // Only accounts listed as debug users log an offline note and a non-fatal report with
        // breadcrumbs.
        if (debugUsers.contains(currentAccount.userId)) {
            if (!AppSessionManager.instance.syncManager.connected) {
                DebugLogger.getInstance().log("Detail Activity - Device is offline")
            }
            CrashReporter.logNonFatal("Check the breadcrumbs", RuntimeException("Pausing Detail Activity"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts a new time-spent stretch that the next onPause closes.
        resumeTimeMillis = SystemClock.elapsedRealtime()
        webContent?.let { uriOptions ->
            val client = uriOptions.webView?.flWebViewClient
            // Paused at 1,000,000 ms and resumed at 1,004,000 ms adds 4,000 ms to the paused
            // total, then the pause mark is reset.
            if (client != null && client.lastLoadTime >= 0) {
                val currentTimeMillis = System.currentTimeMillis() - client.lastLoadTime
                ArticleWebViewClient.LOG.info("Site was paused for: %s ms", currentTimeMillis)
                client.pausedDurationMillis += currentTimeMillis
                client.lastLoadTime = 0L
            }
        }
        // The runnable is posted to the content view so it runs on the main thread after the
        // current layout pass.
        findViewById<View>(android.R.id.content).post(DetailActivityRunnable(this, 0))
        // A covered banner stays paused, matching scheduleAdRefresh.
        if (!bannerCovered) {
            bannerAdView?.resume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The item JSON lets onCreate restore the item when the section no longer holds it.
        item?.let { outState.putString("state_item_json", GsonHelper.toJsonString(it)) }
        // The timestamp lets onCreate reject restored state older than the configured maximum age.
        outState.putLong("state_saved_timestamp", System.currentTimeMillis())
    }

    companion object {
        /**
         * Gates all this screen's debug logging through LOG.isEnabled and provides the name used
         * in logTag.
         */
        val LOG = DebugLogger.create("detail-tab")
    }
}
