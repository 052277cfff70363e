package unnamed

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import flipboard.gui.TvPlayerControlView
import flipboard.toolbox.usage.UsageEvent

/**
 * Plays one video at a time in playerView, showing progressBar while it loads. The player is
 * built by loadVideo and released by stop; reset clears the pre-roll decision of the last video.
 */
class VideoComponent(
    val playerView: PlayerView,
    val progressBar: View,
    val playerControlView: TvPlayerControlView?
) {
    /** The view laid over the video: its controls, hidden by DeferredActionRunnable kind 23 once faded out. */
    @JvmField
    val overlayView: View? = playerControlView
    var player: ExoPlayer? = null
    var prerollAd: Uri? = null
    var prerollReason: UsageEvent.PrerollReason? = null
    /** Pre-roll ad state that PauseStateObserver keeps from the IMA SDK's ad events. */
    @JvmField var started = false
    @JvmField var paused = false
    @JvmField var pauseStartedAt = 0L
    @JvmField var pausedDuration = 0L
    @JvmField var listener: PauseListener? = null
    /** Set while the user drags the seek bar; progress ticks are not reported then. */
    @JvmField var isScrubbing = false
    /** Told the playback progress on each tick (TaggedActionHandler's default kind). */
    @JvmField var progressListener: ProgressListener? = null
    /** The video's size as last reported by the player. */
    var width = 0
    var height = 0

    fun start() {
        player?.play()
    }

    val videoWidth: Int
        get() = player?.videoSize?.width ?: 0
    val videoHeight: Int
        get() = player?.videoSize?.height ?: 0

    fun loadVideo(url: String, mimeType: String?, listener: Player.Listener) {
        val exoPlayer = player ?: ExoPlayer.Builder(playerView.context).build().also {
            it.addListener(listener)
            playerView.useController = false
            playerView.player = it
            player = it
        }
        progressBar.visibility = View.VISIBLE
        exoPlayer.setMediaItem(MediaItem.Builder().setUri(url).setMimeType(mimeType).build())
        exoPlayer.prepare()
    }

    /** Moves playback to position (ms); MultiActionCallback kind 15 resumes where the full-screen player stopped. */
    fun seekTo(position: Int) {
        player?.seekTo(position.toLong())
    }

    fun play() {
        player?.play()
    }

    /** Pauses playback; with updateControls the play button shows the paused state at once. */
    fun pause(updateControls: Boolean) {
        player?.pause()
        if (updateControls) playerControlView?.updatePlayPauseButton(false)
    }

    /** A tap on the video pauses it while it plays and resumes it otherwise. */
    fun handleClick(updateControls: Boolean) {
        val exoPlayer = player ?: return
        if (exoPlayer.isPlaying) {
            pause(updateControls)
        } else {
            exoPlayer.play()
            if (updateControls) playerControlView?.updatePlayPauseButton(true)
        }
    }

    fun stop() {
        player?.let {
            it.stop()
            playerView.player = null
            it.release()
        }
        player = null
    }

    fun reset() {
        prerollAd = null
        prerollReason = null
        progressBar.visibility = View.VISIBLE
    }
}
