/*
 * Shows a promoted video ad in one of two modes: a VAST ad with label, caption and call-to-action
 * footer, or a plain promoted video with title, description and call to action. bind fills the
 * views and builds a verification session, onMeasure picks the video asset and URL, decides the
 * vertical mode, wires clicks and sizes the video frame, and onLayout places the children from
 * those measurements. startTracking and onViewed bracket each tracked period: the first
 * starts timers, verification and an event counter, the second reports loops, watch time and
 * durations, then tears the counter down. The fields hasVast, blend, vertical and videoUrl are
 * shared by measuring, layout, colors and click handling, and videoUrl exists only after a measure
 * pass following bind.
 */
package flipboard.gui.section.item

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import flipboard.app.R
import flipboard.gui.FLFlippableVideoView
import flipboard.gui.FLMediaView
import flipboard.gui.FLTextView
import flipboard.model.Ad
import flipboard.model.FeedItem
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger
import unnamed.ActionBarBase
import unnamed.AdController
import unnamed.AdRequestHelper
import unnamed.AdViewabilityTimer
import unnamed.AdVerificationSession
import unnamed.AppSessionManager
import unnamed.FeedItemView
import unnamed.DrawableLoader
import unnamed.ElapsedTimeListener
import unnamed.ElapsedTimeTracker
import unnamed.ErrorReporter2
import unnamed.FLAdLauncher
import unnamed.ImageLoader
import unnamed.LayoutUtils
import unnamed.MetricsLogger
import unnamed.ObservableFactory
import unnamed.RxActions
import unnamed.bindTo
import unnamed.Section
import unnamed.TextAlignable
import unnamed.VastUtils
import unnamed.VideoState
import unnamed.VideoStateEvent
import unnamed.ViewBindings
import unnamed.ThemeUtils
import unnamed.ToastUtils
import unnamed.ViewableState

/**
 * Implements the view for rendering promoted video items.
 */
class VideoAdItemView(context: Context, attrs: AttributeSet?) : ActionBarBase(context, attrs, 0, 0), FeedItemView, TextAlignable, ElapsedTimeListener {
    var feedItem: FeedItem? = null
    var section: Section? = null
    /**
     * Copied from the item in bind; its metric_values drive the loop, playback-duration and
     * progress reports.
     */
    private var videoInfo: Ad.VideoInfo? = null
    /**
     * True when the bound item carries VAST data; it selects the layout branch, the click
     * behaviour and when the verification session is finished.
     */
    private var hasVast = false
    /**
     * Set only through setBlend; onMeasure, onLayout and updateColors read it.
     */
    private var blend = false
    /**
     * Recomputed in onMeasure, and only when the measured size changes.
     */
    private var vertical = false
    override fun getItem(): FeedItem? {
        return feedItem
    }
    /** Ad events (clicks) reported for this item's own ad. */
    @JvmField val adEventCount = java.util.concurrent.atomic.AtomicInteger()

    override fun getView(): VideoAdItemView? {
        return this
    }

    /**
     * Set in onMeasure, from the selected VAST media file or else the poster image's video URL.
     * onAttachedToWindow reapplies it to the player when connectivity changes.
     */
    private var videoUrl: String? = null
    /**
     * Subscription created in startTracking and disposed in onViewed.
     */
    private var viewabilityJob: Disposable? = null
    private val promotedLabel: FLTextView by ViewBindings.bindView(this, R.id.promoted_label)
    private val videoFrame: FrameLayout by ViewBindings.bindView(this, R.id.promoted_video_frame)
    private val videoText: LinearLayout by ViewBindings.bindView(this, R.id.promoted_video_text)
    private val playButton: ImageView by ViewBindings.bindView(this, R.id.promoted_video_play_button)
    private val videoView: FLFlippableVideoView by ViewBindings.bindView(this, R.id.promoted_video_video_view)
    private val progressBar: ProgressBar by ViewBindings.bindView(this, R.id.promoted_video_progress_bar)
    private val fallbackImage: FLMediaView by ViewBindings.bindView(this, R.id.promoted_video_fallback_image)
    val title: FLTextView by ViewBindings.bindView(this, R.id.promoted_video_title)
    val description: FLTextView by ViewBindings.bindView(this, R.id.promoted_video_description)
    private val callToActionView: FLTextView by ViewBindings.bindView(this, R.id.promoted_video_call_to_action)
    private val vastCallToActionButton: TextView by ViewBindings.bindView(this, R.id.vast_call_to_action)
    private val vastLabel: TextView by ViewBindings.bindView(this, R.id.vast_video_label)
    private val captionTextView: TextView by ViewBindings.bindView(this, R.id.vast_video_caption)
    private val vastFooterLayout: View by ViewBindings.bindView(this, R.id.vast_video_footer)
    private var focused = false
    private var verificationSession: AdVerificationSession? = null
    private var viewableTimer: AdViewabilityTimer? = null
    /**
     * Playback position handed to FLAdLauncher; -1 means there is no position to resume from.
     */
    var savedPosition = -1
    private val tracker = ElapsedTimeTracker(this)
    /**
     * Five flags shared by reportProgress and openFLAd, so their values carry over between calls
     * for this view.
     */
    @JvmField var flags = booleanArrayOf(false, false, false, false, false)
    /**
     * Reset to 0 in startTracking and incremented once per event-bus event. onViewed reads
     * it and sends null instead of 0.
     */
    private val bufferingUpdate = AtomicInteger(0)
    /**
     * Shows the progress bar while the player reports under 100 percent buffered and hides it at
     * 100.
     */
    private val bufferingUpdateListener = MediaPlayer.OnBufferingUpdateListener { _, percent ->
        progressBar.visibility = if (percent < 100) View.VISIBLE else View.GONE
    }

    /**
     * The first section argument is ignored; parent becomes section. Text goes into the VAST views
     * or the plain-video views, depending on hasVast.
     */
    override fun bind(section: Section?, parent: Section, item: FeedItem) {
        this.section = parent
        this.feedItem = item
        videoInfo = item.videoInfo
        hasVast = feedItem?.vast != null
        updateColors()
        if (hasVast) {
            // The VAST footer stays invisible until updateControls or showFallback makes it
            // visible.
            vastFooterLayout.visibility = View.INVISIBLE
        } else {
            val reason = item.reason
            if (reason != null && reason.text != null) {
                promotedLabel.text = reason.text
            } else {
                promotedLabel.text = context.getString(R.string.sponsored_title)
            }
        }
        feedItem?.let { item ->
            if (hasVast) {
                videoView.setLooping(false)
                ToastUtils.setData(vastLabel, item.reason?.text)
                ToastUtils.setData(captionTextView, item.caption)
                // cta_text takes priority over callToActionText when both are present.
                ToastUtils.setData(vastCallToActionButton, if (item.cta_text == null) item.callToActionText else item.cta_text)
                // In VAST mode this button goes to the click-through URL instead of the
                // full-screen player.
                vastCallToActionButton.setOnClickListener {
                    reportStart()
                }
            } else {
                title.text = item.title
                description.text = item.description
                ToastUtils.setData(callToActionView, if (feedItem?.cta_text == null) feedItem?.callToActionText else feedItem?.cta_text)
            }
        }
        // Must follow the hasVast assignment, because loadVerification picks the verified view
        // from it.
        loadVerification()
        videoView.setOnBufferingUpdateListener(bufferingUpdateListener)
        tag = item
    }

    /**
     * Ends a tracked period. The loop metric sends loopCount + 1 to count the pass in progress, so
     * a count of 2 is sent as 3. The counter is then zeroed so the next period starts fresh.
     */
    override fun onViewed(playTime: Long) {
        viewableTimer?.stop()
        val loops = videoInfo?.metric_values?.loops
        if (loops != null && videoView.visibility == View.VISIBLE) {
            AdController.logTimedMetric(loops, (videoView.loopCount + 1).toLong(), getItem()?.flintAd, null, false)
            videoView.loopCount = 0
        }
        if (hasVast) {
            videoInfo?.metric_values?.playback_duration?.let { playback_duration ->
                val watchTime = videoView.totalWatchedTime
                // Watch time is only reported when it is greater than 1.
                if (watchTime > 1) {
                    AdController.logTimedMetric(playback_duration, watchTime, getItem()?.flintAd, null, false)
                }
            }
        }
        feedItem?.let { item ->
            item.adMetricValues?.viewed?.let { viewed ->
                val bufferingCount = bufferingUpdate.get()
                AdController.logCountMetric(viewed, playTime, null, if (bufferingCount != 0) bufferingCount else null, false)
            }
        }
        // The viewable duration is only reported when the timer's state says the ad was viewable.
        viewableTimer?.let { timer ->
            (timer.state as ViewableState).takeIf { it.viewable }?.let { state ->
                feedItem?.adViewableDurationMetricValue?.let { viewableDuration ->
                    val bufferingCount = bufferingUpdate.get()
                    AdController.logCountMetric(viewableDuration, state.duration, null, if (bufferingCount != 0) bufferingCount else null, false)
                }
            }
        }
        viewabilityJob?.let {
            it.dispose()
        }
        viewabilityJob = null
        // Plain ads finish their session here and build a new one, so the next startTracking has a
        // fresh session. VAST sessions are finished in onDetachedFromWindow.
        if (!hasVast) {
            if (verificationSession != null) {
                verificationSession!!.finish()
            }
            loadVerification()
        }
    }

    fun canHandle(type: Int): Boolean {
        return false
    }

    /**
     * The tracker hears every call, even when the value does not change; the return value is the
     * stored state.
     */
    override fun setActive(focused: Boolean): Boolean {
        tracker.setActive(focused)
        if (this.focused != focused) {
            this.focused = focused
        }
        return this.focused
    }

    fun shouldRefresh(): Boolean {
        return false
    }

    /**
     * The timer is created once, and only when the item has a viewable-duration metric. It watches
     * the video view for VAST ads and the whole item otherwise.
     */
    override fun startTracking() {
        if (viewableTimer == null && feedItem?.adViewableDurationMetricValue != null) {
            viewableTimer = AdViewabilityTimer(if (hasVast) videoView else this)
        }
        viewableTimer?.start()
        verificationSession?.start()
        if (!hasVast) {
            // Plain ads record their impression at the start of every tracked period; VAST ads do
            // not record one here.
            verificationSession?.recordImpression()
        }
        bufferingUpdate.set(0)
        // Counts the ad events that arrive while this item is being tracked
        viewabilityJob = AdController.eventBus.stream.doOnNext { bufferingUpdate.incrementAndGet() }.subscribe()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only runs when an earlier measure pass set videoUrl. Each connectivity change that
        // passes the filter sets the URL on the player again, and the subscription is tied to this
        // view's lifecycle.
        if (videoUrl != null) {
            val contentObservable = AppSessionManager.instance.getSyncManager().connectivity.changes.filter { it }
            contentObservable.bindTo(this).subscribe({ videoUrl?.let { url -> videoView.setVideoUrl(url) } }, RxActions.ON_ERROR)
        }
    }

    override fun onDetachedFromWindow() {
        viewableTimer?.stop()
        // Only VAST sessions are finished on detach, which matches the branch skipped in
        // onViewed.
        if (hasVast && verificationSession != null) {
            verificationSession!!.finish()
        }
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateColors()
        callToActionView.paintFlags = callToActionView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The play button appears whenever the player reports PAUSED; hidePlayButton removes it
        // and resumes playback.
        ObservableFactory.subscribe(videoView.videoStateObservable.doOnNext { event: VideoStateEvent ->
            if (event.state == VideoState.Paused) {
                showPlayButton()
            }
        })
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val contentLeft = paddingLeft
        val contentRight = width - paddingRight
        val height = bottom - top
        // VAST has three layouts: vertical (footer at the bottom over a full-height frame),
        // standard (frame and footer centred as one block), and blend (label, frame and footer
        // stacked and centred).
        if (hasVast) {
            if (vertical) {
                LayoutUtils.layoutBottom(vastFooterLayout, height - paddingBottom, contentLeft, contentRight, Gravity.CENTER_VERTICAL)
                LayoutUtils.layoutTop(videoFrame, 0, 0, width, Gravity.CENTER)
                return
            }
            if (!blend) {
                // With height 1000, a measured video of 600 and a footer of 100, videoTop = 150.
                // If the scaled height is 400, the adjustment is 100 and the footer starts at 650,
                // right at the visible video's bottom edge.
                var videoTop = (height - (videoView.measuredHeight + vastFooterLayout.measuredHeight)) / 2
                LayoutUtils.layoutTop(videoFrame, videoTop, 0, width, Gravity.CENTER)
                // The footer sits right under the scaled video, not under the whole video view
                val videoAdjustment = (videoView.measuredHeight - videoView.scaledHeight) / 2
                videoTop = videoView.measuredHeight + videoTop - videoAdjustment
                LayoutUtils.layoutTop(vastFooterLayout, videoTop, 0, width, Gravity.CENTER)
                return
            }
            val smallMargin = resources.getDimensionPixelSize(R.dimen.item_space)
            val largeMargin = resources.getDimensionPixelSize(R.dimen.item_space_more)
            // Blend mode applies its paddings during layout, so they take effect on later passes.
            setPadding(smallMargin, largeMargin, smallMargin, largeMargin)
            vastFooterLayout.setPadding(0, smallMargin, 0, 0)
            var contentHeight = videoFrame.measuredHeight + vastFooterLayout.measuredHeight
            if (promotedLabel.visibility != View.GONE) {
                contentHeight += promotedLabel.measuredHeight
            }
            var childTop = (height - contentHeight) / 2
            // childTop advances by the value each layoutTop call returns, so each child starts
            // where the previous one ended.
            childTop += LayoutUtils.layoutTop(promotedLabel, childTop, 0, width, Gravity.CENTER_VERTICAL)
            childTop += LayoutUtils.layoutTop(videoFrame, childTop, 0, width, Gravity.CENTER)
            LayoutUtils.layoutTop(vastFooterLayout, childTop, 0, width, Gravity.CENTER)
            return
        }
        // Plain ads keep the label at the top. When vertical, the text block is pinned above the
        // item_space_extra margin over a full-height frame; otherwise the frame sits under the
        // label and the text under both.
        LayoutUtils.layoutTop(promotedLabel, 0, contentLeft, contentRight, 0)
        if (vertical) {
            LayoutUtils.layoutBottom(videoText, height - resources.getDimensionPixelSize(R.dimen.item_space_extra), contentLeft, contentRight, Gravity.CENTER_VERTICAL)
            LayoutUtils.layoutTop(videoFrame, 0, 0, width, Gravity.CENTER)
            return
        }
        LayoutUtils.layoutTop(videoText, LayoutUtils.getHeightWithMargins(promotedLabel) + LayoutUtils.getHeightWithMargins(videoFrame), contentLeft, contentRight, Gravity.CENTER_VERTICAL)
        LayoutUtils.layoutTop(videoFrame, promotedLabel.bottom, 0, width, Gravity.CENTER)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        val videoAsset = VastUtils.selectMediaFile(feedItem?.vast?.ad?.creatives?.firstOrNull()?.Linear?.mediaFiles)
        // Mode, URL, crop and click listeners are only recomputed when the size changes, so a
        // rebind without a size change keeps the previous choices.
        if (width != measuredWidth || height != measuredHeight) {
            // Tall videos, or videos whose ratio is close to the view's own, fill the whole item
            vertical = if (videoAsset != null) {
                // Blend never goes vertical. Otherwise a 1080x1920 asset (ratio 1.78 > 1) is
                // vertical. A 1920x1080 asset in a 1000x1000 view is not, because the ratio
                // difference |1.0 - 0.5625| = 0.44 is at least 0.2.
                !blend && (videoAsset.height.toFloat() / videoAsset.width > 1f || Math.abs(height.toFloat() / width - videoAsset.height.toFloat() / videoAsset.width) < 0.2f)
            } else {
                videoInfo?.vertical ?: false
            }
            videoUrl = if (videoAsset == null || videoAsset.uri == null) feedItem?.posterImage?.videoURL else videoAsset.uri
            // VAST crops to fit only when vertical, while plain ads crop only when not vertical.
            videoView.setCropToFit(if (hasVast) vertical else !vertical)
            if (vertical) {
                videoView.foreground = DrawableLoader.getDrawable(R.color.image_foreground_darkening_mild, context)
            }
            if (videoUrl != null) {
                videoView.setVideoUrl(videoUrl)
            } else {
                // Without any URL the failure is reported and the poster image replaces the
                // player.
                ErrorReporter2.report(null, IllegalStateException("Promoted video null while showing"))
                showFallback()
            }
            // In VAST mode with a URL, tapping anywhere opens the player, progress is reported
            // through the duration callback, and the play button resumes playback. Otherwise only
            // the frame opens the player, and taps on the rest of the item or the text go to
            // click-through.
            if (hasVast && videoUrl != null) {
                setOnClickListener {
                    handleClick()
                }
                videoView.setDurationCallback { handleReportProgress(it) }
                playButton.setOnClickListener {
                    hidePlayButton()
                }
            } else {
                if (videoUrl != null) {
                    videoFrame.setOnClickListener {
                        handleClick()
                    }
                }
                val clickListener = View.OnClickListener {
                    reportStart()
                }
                setOnClickListener(clickListener)
                videoText.setOnClickListener(clickListener)
            }
            if (blend && !vertical) {
                vastCallToActionButton.setTextColor(ThemeUtils.getThemeColor(R.attr.buttonReducedContrast, context))
                vastCallToActionButton.setBackgroundResource(R.drawable.button_grey_background_with_outline)
                vastLabel.setTextColor(ThemeUtils.getThemeColor(R.attr.buttonReducedContrast, context))
                captionTextView.setTextColor(ThemeUtils.getThemeColor(R.attr.textPrimary, context))
            }
        }
        measureChildView(promotedLabel, widthMeasureSpec, heightMeasureSpec)
        measureChildView(vastFooterLayout, widthMeasureSpec, heightMeasureSpec)
        var availableHeight = height - vastFooterLayout.measuredHeight
        if (hasVast) {
            // The label height is measured before its text is replaced. With height 1000, footer
            // 100 and label 50, (900 - 50) * 1.6 = 1360 > 1000, so the label stays and shows the
            // title. Otherwise it becomes GONE, and nothing here makes it visible again.
            val outOfScreen = (availableHeight - promotedLabel.measuredHeight) * 1.6 > height
            if (outOfScreen && feedItem?.title != null) {
                promotedLabel.text = feedItem?.title
            } else {
                promotedLabel.visibility = View.GONE
            }
        }
        availableHeight -= if (promotedLabel.visibility != View.GONE) {
            promotedLabel.measuredHeight
        } else 0
        // Plain ads cap the square video at 80% of the available height.
        val maxTextHeight = (availableHeight * 0.8).toInt()
        var small = false
        var videoWidth = width
        val videoHeight: Int
        // Vertical fills the whole height and blend takes all the available height. Plain ads with
        // width 1000 and 900 available get a cap of 720, which sets small and gives a 720x720
        // video. VAST uses the asset ratio: 1920x1080 at width 1000 gives min(562, available).
        if (vertical) {
            videoHeight = height
        } else if (blend) {
            videoWidth = width
            videoHeight = availableHeight
        } else if (!hasVast) {
            small = width > maxTextHeight
            videoWidth = if (small) maxTextHeight else width
            videoHeight = videoWidth
        } else {
            videoWidth = width
            val ratio = if (videoAsset != null) videoAsset.width.toFloat() / videoAsset.height else 1f
            videoHeight = Math.min((width / ratio).toInt(), availableHeight)
        }
        applyTextSizes(widthMeasureSpec, availableHeight, small)
        val videoWidthSpec = View.MeasureSpec.makeMeasureSpec(videoWidth, View.MeasureSpec.EXACTLY)
        val videoHeightSpec = if (vertical) {
            View.MeasureSpec.makeMeasureSpec(videoHeight, View.MeasureSpec.EXACTLY)
        } else if (height <= videoHeight + videoText.measuredHeight + promotedLabel.measuredHeight) {
            applyTextSizes(widthMeasureSpec, availableHeight, true)
            View.MeasureSpec.makeMeasureSpec(availableHeight - videoText.measuredHeight - vastFooterLayout.measuredHeight, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(videoHeight, View.MeasureSpec.EXACTLY)
        }
        measureChildView(videoFrame, videoWidthSpec, videoHeightSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * Does nothing for VAST. It picks the small or normal text and padding dimensions, then
     * measures videoText with an unspecified height so it reports its natural height.
     */
    fun applyTextSizes(sameColumnSpec: Int, availableHeight: Int, small: Boolean) {
        if (hasVast) {
            return
        }
        val titleSize: Int
        val descriptionSize: Int
        val padding: Int
        val textVerticalPadding: Int
        val r = resources
        if (small) {
            titleSize = r.getDimensionPixelSize(R.dimen.video_title_text_small)
            descriptionSize = r.getDimensionPixelSize(R.dimen.video_description_title_small)
            padding = r.getDimensionPixelSize(R.dimen.video_horizontal_padding_small)
            textVerticalPadding = r.getDimensionPixelSize(R.dimen.video_vertical_padding_small)
        } else {
            titleSize = r.getDimensionPixelSize(R.dimen.video_title_text_normal)
            descriptionSize = r.getDimensionPixelSize(R.dimen.video_description_title_normal)
            padding = r.getDimensionPixelSize(R.dimen.video_horizontal_padding_normal)
            textVerticalPadding = r.getDimensionPixelSize(R.dimen.video_vertical_padding_normal)
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionSize.toFloat())
        callToActionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionSize.toFloat())
        videoText.setPadding(padding, textVerticalPadding, padding, textVerticalPadding)
        measureChildView(videoText, sameColumnSpec, View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.UNSPECIFIED))
    }

    /**
     * Colors update at once. Layout choices that depend on blend wait for the next measure pass
     * that changes the size.
     */
    fun setBlend(blend: Boolean) {
        this.blend = blend
        updateColors()
    }

    // Callbacks
    private fun handleReportProgress(progress: Int) {
        // At 100 percent, updateControls runs on the main thread to show the VAST footer or the
        // play button.
        AdRequestHelper.trackVideoProgress(feedItem, progress, videoInfo?.metric_values, verificationSession, videoView.duration.toFloat(), context, VastUtils.trackingEvents(feedItem?.vast), flags, false, false)
        if (progress == 100) {
            AppSessionManager.instance.runOnMainRunnable {
                updateControls()
            }
        }
    }

    // UI updates
    fun showPlayButton() {
        playButton.visibility = View.VISIBLE
    }

    /** Playback stopped: keep the position to resume from and offer the play button again. */
    fun resetVideo() {
        savedPosition = videoView.currentPosition
        showPlayButton()
    }

    private fun hidePlayButton() {
        playButton.visibility = View.GONE
        videoView.startPlayback()
    }

    /**
     * Loads the poster image and hides the player and the progress bar. VAST ads show the footer;
     * plain ads show the play button.
     */
    fun showFallback() {
        val request = ImageLoader.load(context)
        request.fallbackUrl = feedItem?.posterImage?.mediumURL
        request.into(fallbackImage)
        fallbackImage.visibility = View.VISIBLE
        videoView.visibility = View.GONE
        progressBar.visibility = View.GONE
        if (hasVast) {
            vastFooterLayout.visibility = View.VISIBLE
            playButton.visibility = View.GONE
        } else {
            vastFooterLayout.visibility = View.GONE
            playButton.visibility = View.VISIBLE
        }
    }

    fun updateControls() {
        if (hasVast) {
            vastFooterLayout.visibility = View.VISIBLE
            playButton.visibility = View.GONE
        } else {
            vastFooterLayout.visibility = View.GONE
            playButton.visibility = View.VISIBLE
        }
        progressBar.visibility = View.GONE
    }

    /**
     * Offline, it shows a toast and reports no click. Online, a pause near the end does not
     * resume: with a duration of 30000 ms, a position of 29700 gives savedPosition -1 and 10000
     * gives 10000. The launcher's callback writes back the position it reached.
     */
    private fun handleClick() {
        if (AppSessionManager.instance.getSyncManager().isConnected()) {
            videoView.pause()
            val position = videoView.duration
            savedPosition = if (position - videoView.currentPosition < 500) -1 else if (position > 0) videoView.currentPosition else -1
            FLAdLauncher.openFLAd(ToastUtils.findActivity(this),
                    this,
                    feedItem,
                    videoUrl,
                    videoInfo?.metric_values,
                    vertical,
                    savedPosition,
                    flags,
                    section) { position: Int ->
                savedPosition = position
            }
            AdRequestHelper.trackExpand(feedItem?.adMetricValues, feedItem?.flintAd, verificationSession, VastUtils.trackingEvents(feedItem?.vast))
        } else {
            ToastUtils.showToast(R.string.network_not_available, context)
        }
    }

    /**
     * The position is saved only when the player knows a duration. Click-tracking URLs are sent
     * before the click-through opens.
     */
    private fun reportStart() {
        savedPosition = if (videoView.duration <= 0) -1 else videoView.currentPosition
        AdController.logClick(VastUtils.clickTrackingUrls(feedItem?.vast), feedItem?.flintAd)
        AdController.handleClick(section, ToastUtils.findActivity(this), feedItem?.flintAd, VastUtils.clickThroughUrl(feedItem?.vast))
    }

    /**
     * Runs only when the ad has verification scripts, and creates a session only while
     * MetricsLogger is enabled. A failure is passed to the error handler and leaves
     * verificationSession null. Any earlier session is replaced without being finished here.
     */
    fun loadVerification() {
        getItem()?.flintAd?.vendor_verification_scripts?.let { scripts ->
            val adView: ViewGroup = if (hasVast) videoView else this
            var session: AdVerificationSession? = null
            try {
                if (MetricsLogger.enabled) {
                    session = AdVerificationSession(adView, context, scripts)
                }
            } catch (e: Exception) {
                MetricsLogger.errorHandler.invoke(e, null)
            }
            verificationSession = session
        }
    }

    /**
     * Blend items that are not vertical use theme colors and the bold typeface. Others use the
     * item's parsed colors, with the theme text color and a black background as defaults. vertical
     * comes from the last measure pass, so calls from bind can see the previous mode.
     */
    fun updateColors() {
        val textColor: Int
        val bgColor: Int
        if (blend && !vertical) {
            textColor = ThemeUtils.getThemeColor(R.attr.textPrimary, context)
            bgColor = ThemeUtils.getThemeColor(R.attr.backgroundDefault, context)
            title.typeface = AppSessionManager.instance.getBoldTypeface()
        } else {
            textColor = if (feedItem?.textColor != null) Color.parseColor(feedItem!!.textColor!!) else ThemeUtils.getThemeColor(R.attr.textPrimary, context)
            bgColor = if (feedItem?.backgroundColor != null) Color.parseColor(feedItem!!.backgroundColor!!) else Color.BLACK
            title.typeface = AppSessionManager.instance.getBoldSerifTypeface()
        }
        title.setTextColor(textColor)
        description.setTextColor(textColor)
        callToActionView.setTextColor(textColor)
        promotedLabel.setTextColor(textColor)
        videoFrame.setBackgroundColor(bgColor)
        videoView.setBackgroundColor(bgColor)
        setBackgroundColor(bgColor)
    }

    companion object {
        @JvmStatic
        fun progressBarOf(view: VideoAdItemView): ProgressBar = view.progressBar

        @JvmStatic
        fun videoViewOf(view: VideoAdItemView): FLFlippableVideoView = view.videoView

        /** The playback progress (percent) of the ad's video, as its duration callback reports it. */
        @JvmStatic
        fun reportProgress(view: VideoAdItemView, progress: Int) = view.handleReportProgress(progress)
    }
}
