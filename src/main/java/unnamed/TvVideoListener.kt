package unnamed

import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import flipboard.activities.TvVideoActivity

/** Follows the player of a TvVideoActivity and keeps the screen's state and controls in step. */
class TvVideoListener(private val activity: TvVideoActivity) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> activity.loadingView.visibility = View.VISIBLE
            Player.STATE_READY -> {
                activity.mediaPlayerReady = true
                activity.loadingView.visibility = View.GONE
            }
            Player.STATE_ENDED -> {
                activity.hasCompleted = true
                activity.playerControlView.show()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) activity.hasStarted = true
        activity.playerControlView.updatePlayPauseButton(isPlaying)
    }

    /** Once the video's shape is known, a portrait video may take the whole screen. */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (videoSize.width > 0 && videoSize.height > 0 && !activity.layoutApplied) {
            activity.layoutApplied = true
            activity.updateConstraintLayout()
        }
    }
}
