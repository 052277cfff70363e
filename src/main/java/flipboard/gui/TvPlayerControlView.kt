/*
 * Drives an on-screen control bar for video playback with play/pause, fullscreen, previous and
 * next buttons. It also shows an up-next panel that counts down toward the next video once the
 * current one reaches its end. All state is read through mediaPlayerController, which each update
 * method casts to TvMediaPlayerController, so it must be assigned as one first. updateViews
 * refreshes the buttons, fills the up-next panel, starts the countdown when due and reports true
 * to showHideCallback. hide stops a running countdown, marks auto-next as cancelled and reports
 * false.
 */
package flipboard.gui

import android.content.Context
import android.content.res.Configuration
import android.text.format.DateUtils
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent
import unnamed.AdConfig
import unnamed.BasePlayerControlView
import unnamed.TvVideoActions
import io.reactivex.rxjava3.core.Observable
import unnamed.ImageLoader
import unnamed.MediaPlayerController
import unnamed.RxActions
import unnamed.EmptyObserver
import unnamed.ToastUtils
import unnamed.TvControlClickListener
import unnamed.TvMediaPlayerController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.OnValueListener
import unnamed.bindTo
import unnamed.ItemOrder.viewProperty as findView

class TvPlayerControlView : BasePlayerControlView {
    private val playPauseButton: ImageView by findView(this, R.id.tv_player_control_play_pause)
    private val fullscreenButton: ImageView by findView(this, R.id.tv_player_control_fullscreen)
    private val nextButton: ImageView by findView(this, R.id.tv_player_control_next)
    private val previousButton: ImageView by findView(this, R.id.tv_player_control_previous)
    private val manualNextGroup: View by findView(this, R.id.tv_player_control_manual_next_group)

    private val autoNextVideoTitleView: TextView by findView(this, R.id.tv_player_control_auto_next_video_title)
    private val autoNextVideoPublisher: TextView by findView(this, R.id.tv_player_control_auto_next_video_publisher)
    private val autoNextVideoDuration: TextView by findView(this, R.id.tv_player_control_auto_next_video_duration)
    private val autoNextVideoImageView: FLMediaView by findView(this, R.id.tv_player_control_auto_next_video_image)
    private val autoNextCountDownView: TextView by findView(this, R.id.tv_player_control_auto_next_countdown)
    private val autoNextCancelButton: View by findView(this, R.id.tv_player_control_auto_next_cancel_button)
    private val autoNextGroup: View by findView(this, R.id.tv_player_control_auto_next_group)
    private val autoNextButton: View by findView(this, R.id.tv_player_control_auto_next_button)

    /**
     * Starts at 0, so the first configuration change with a defined orientation always refreshes
     * the fullscreen button.
     */
    var lastOrientation = 0
    /**
     * Holds the running countdown so hide can dispose it; null when no countdown is running.
     */
    @JvmField var autoNextDisposable: EmptyObserver? = null
    /**
     * Set by hide when it stops a countdown; updateViews does not start another countdown while it
     * is true.
     */
    @JvmField var autoNextCancelled = false
    lateinit var mediaPlayerController: MediaPlayerController

    var showHideCallback: OnValueListener<Boolean>? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, attrs) {
        fullscreenButton.setOnClickListener(TvControlClickListener(this, 2))
        playPauseButton.setOnClickListener(TvControlClickListener(this, 3))
        autoNextCancelButton.setOnClickListener(TvControlClickListener(this, 4))
        autoNextButton.setOnClickListener(TvControlClickListener(this, 5))
    }

    fun showAutoNext(show: Boolean) {
        // Animates the swap between the up-next panel and the manual next controls; exactly one of
        // the two groups is visible.
        TransitionManager.beginDelayedTransition(this)
        autoNextGroup.visibility = if (show) View.VISIBLE else View.GONE
        manualNextGroup.visibility = if (!show) View.VISIBLE else View.GONE
    }

    fun updateFullscreenButton() {
        val activity = (mediaPlayerController as TvMediaPlayerController).activity
        // Example: landscape with a landscape video shows the fullscreen icon. Landscape with a
        // portrait video shows it only while layoutApplied is false.
        val fullScreen = activity.isLandscape() && (!activity.isPortraitVideo() || !activity.layoutApplied)
        fullscreenButton.setImageResource(if (fullScreen) R.drawable.ic_fullscreen else R.drawable.ic_exit_fullscreen)
        fullscreenButton.visibility = View.VISIBLE
    }

    fun updatePlayPauseButton(playing: Boolean) {
        // duration stays unset while no player is attached
        val duration = (mediaPlayerController as TvMediaPlayerController).activity.videoComponent.player?.duration ?: -9223372036854775807L
        playPauseButton.setImageResource(
                when {
                    // A position equal to the duration means playback reached the end, so the
                    // replay icon takes priority over the playing flag.
                    duration == (mediaPlayerController as TvMediaPlayerController).currentPosition() -> R.drawable.ic_replay_player
                    playing -> R.drawable.ic_pause_player
                    else -> R.drawable.ic_play_player
                })
    }

    fun updateShowTimeout() {
        val duration = (mediaPlayerController as TvMediaPlayerController).activity.videoComponent.player?.duration ?: -9223372036854775807L
        // Example: duration 60000 and position 55000 leave 5000 ms, so the timeout is 3000. At
        // position 58000 only 2000 remain and the timeout becomes -1, which also happens when no
        // player supplies a duration.
        val remained = duration - (mediaPlayerController as TvMediaPlayerController).currentPosition()
        when {
            remained > 3000L -> showTimeoutMs = 3000
            else -> showTimeoutMs = -1
        }
    }

    override fun hide() {
        TransitionManager.beginDelayedTransition(this)
        // Only an active countdown counts as cancelled; hiding with no countdown leaves
        // autoNextCancelled unchanged.
        val disposable = autoNextDisposable
        if (disposable != null) {
            disposable.dispose()
            autoNextCancelled = true
            autoNextDisposable = null
        }
        super.hide()
        showHideCallback?.onValue(false)
    }

    override fun updateViews() {
        TransitionManager.beginDelayedTransition(this)
        updateFullscreenButton()

        val activity = (mediaPlayerController as TvMediaPlayerController).activity
        val feedItem = activity.feedItem
        // Navigation buttons apply only when a video item and a section are both present.
        // Otherwise they are made fully transparent but stay VISIBLE, so they keep their layout
        // space.
        if (feedItem != null && activity.currentSection != null && feedItem.isVideo) {
            previousButton.visibility = View.VISIBLE
            nextButton.visibility = View.VISIBLE
            val currentActivity = (mediaPlayerController as TvMediaPlayerController).activity
            val currentSection = currentActivity.currentSection
            val currentItem = currentActivity.feedItem
            val previousVideo = if (currentSection != null && currentItem != null) currentSection.findPreviousVideo(currentItem) else null

            if (previousVideo?.videoUrl != null) {
                previousButton.alpha = 1.0f
                previousButton.setOnClickListener(TvControlClickListener(this, 0))
            } else {
                // Dimmed to 0.4 alpha when there is no earlier video with a URL.
                previousButton.alpha = 0.4f
                // setOnClickListener turns clickable back on even for a null listener, so
                // clickable is cleared after it; the same holds for the other cleared buttons.
                previousButton.setOnClickListener(null)
                previousButton.isClickable = false
            }

            if ((mediaPlayerController as TvMediaPlayerController).hasNextVideo()) {
                nextButton.alpha = 1.0f
                nextButton.setOnClickListener(TvControlClickListener(this, 1))
            } else {
                nextButton.alpha = 0.4f
                nextButton.setOnClickListener(null)
                nextButton.isClickable = false
            }
        } else {
            previousButton.alpha = 0.0f
            previousButton.setOnClickListener(null)
            previousButton.isClickable = false
            nextButton.alpha = 0.0f
            nextButton.setOnClickListener(null)
            nextButton.isClickable = false
        }

        // The up-next panel is filled whenever a next video exists, whether or not the countdown
        // below starts.
        val hasNext: Boolean = (mediaPlayerController as TvMediaPlayerController).hasNextVideo()
        if (hasNext) {
            val nextVideo = with((mediaPlayerController as TvMediaPlayerController).activity) {
                val fi = feedItem
                val cs = currentSection
                if (fi != null && cs != null) cs.findNextVideo(fi)
                else null
            }
            nextVideo?.let {
                ToastUtils.setText(autoNextVideoTitleView, it.strippedTitle)
                ToastUtils.setText(autoNextVideoPublisher, it.authorSectionLink?.title)
                ToastUtils.setText(autoNextVideoDuration, DateUtils.formatElapsedTime(it.duration).toString())
                val imageRequest = ImageLoader.with(context)
                imageRequest.setImage(it.availableImage)
                imageRequest.into(autoNextVideoImageView)
            }
        }

        // The countdown starts only at the very end of playback. The position must equal the
        // player duration, hide must not have cancelled auto-next, and a next video must exist.
        if (!autoNextCancelled && hasNext &&
                (mediaPlayerController as TvMediaPlayerController).currentPosition() ==
                ((mediaPlayerController as TvMediaPlayerController).activity.videoComponent.player?.duration ?: -9223372036854775807L)) {
            val secs = AdConfig.getInstance().playerAutoPlayCountDownSeconds
            autoNextCountDownView.text = context.getString(R.string.up_next_countdown, secs)
            // Requests secs + 1 ticks observed on the main thread, for example 6 ticks for a
            // 5-second setting.
            val countDown = Observable.intervalRange(0L, 1L + secs, 0L, 1L, java.util.concurrent.TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).bindTo(this)
            val observer = EmptyObserver(0)
            countDown.doOnNext(TvVideoActions(this, secs, 8))
                    .doOnComplete(TvVideoActions(this, 26))
                    .subscribe(observer)
            // Kept so hide can dispose the countdown; a later updateViews that starts another
            // countdown disposes this one first.
            autoNextDisposable?.dispose()
            autoNextDisposable = observer
            showAutoNext(true)
        } else {
            showAutoNext(false)
        }
        // Recomputed on every refresh, so the timeout shrinks to -1 once fewer than 3000 ms
        // remain; it is set before super.updateViews runs.
        updateShowTimeout()
        super.updateViews()
        showHideCallback?.onValue(true)
    }

    fun showCountDown(secondsLeft: Long) {
        autoNextCountDownView.text = context.getString(R.string.up_next_countdown, secondsLeft)
    }

    /** The countdown ran out: the next video starts. */
    fun playAutoNext() {
        autoNextDisposable = null
        (mediaPlayerController as TvMediaPlayerController).playNext(UsageEvent.PlaybackStartMethodData.auto_next_countdown)
        hide()
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        // The fullscreen icon depends on orientation, so it is refreshed only when the orientation
        // actually changes.
        if (lastOrientation != newConfig.orientation) {
            updateFullscreenButton()
            lastOrientation = newConfig.orientation
        }
    }

}
