/*
 * Playback controls for the TV video screen, working through the activity's player, feed item and
 * sections. The next video is whatever the current section finds after the playing feed item.
 * Playing any video, next or tapped, sends an intent back to TvVideoActivity itself carrying the
 * video's URL, MIME type and id plus the activity's origin data.
 */
package unnamed

import android.content.Intent
import flipboard.activities.TvVideoActivity
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent

/** The TV player's controller: reads playback from the activity's player and moves to the next video. */
class TvMediaPlayerController(@JvmField val activity: TvVideoActivity) : MediaPlayerController {
    /**
     * Reads 0 while the activity has no player.
     */
    fun currentPosition(): Long = activity.videoComponent.player?.currentPosition ?: 0L

    /**
     * Null when either the playing feed item or the current section is missing.
     */
    private fun nextVideo() = activity.feedItem?.let { activity.currentSection?.findNextVideo(it) }

    /**
     * A next item with no video URL counts as none, matching play, which would drop it.
     */
    fun hasNextVideo(): Boolean = nextVideo()?.videoUrl != null

    fun playNext(startMethod: UsageEvent.PlaybackStartMethodData) {
        nextVideo()?.let { play(it, startMethod.name) }
    }

    /** Opens a video in this same activity, which gets it through onNewIntent. */
    fun play(item: FeedItem, startMethod: String) {
        val url = item.videoUrl ?: return
        // Origin section, more-videos section and navFrom are copied from this activity, so they
        // carry over from video to video.
        val intent = Intent(activity, TvVideoActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("extra_video_url", url)
            .putExtra("extra_video_mime_type", item.mimeType)
            .putExtra("extra_feed_item_id", item.id)
            .putExtra("extra_origin_section_id", activity.originSection?.toc?.remoteid)
            .putExtra("extra_more_videos_section_id", activity.moreVideosSection?.toc?.remoteid)
            .putExtra("extra_nav_from", activity.navFrom)
            .putExtra("extra_start_method", startMethod)
        activity.startActivity(intent)
    }
}
