/*
 * Starts VideoActivity for a promoted video and registers a callback for its result. The start
 * intent carries the URL, orientation, resume position, section and item IDs, and the impressions
 * already fired. The callback copies the returned impression flags into the caller's array in
 * place, then reports the position the video reached.
 */
package unnamed

import android.content.Intent
import android.view.View
import flipboard.activities.FlipboardActivity
import flipboard.activities.VideoActivity
import flipboard.model.AdMetricValues
import flipboard.model.FeedItem

/**
 * Opens a promoted video full screen in VideoActivity from where the feed player stopped, and
 * hands back the position it reached there and the quartile impressions it fired.
 */
object FLAdLauncher {
    /**
     * Request code the activity result is tied to.
     */
    private const val REQUEST_CODE = 3

    @JvmStatic
    fun openFLAd(activity: FlipboardActivity, view: View, item: FeedItem?, videoUrl: String?, metricValues: AdMetricValues?,
                 portrait: Boolean, position: Int, firedImpressions: BooleanArray, section: Section?, onPosition: (Int) -> Unit) {
        // With no URL there is nothing to play, so no activity starts and onPosition is never
        // called.
        if (videoUrl == null) return
        val intent = Intent(activity, VideoActivity::class.java)
            .putExtra("video_url", videoUrl)
            .putExtra(VideoActivity.KEY_IS_PORTRAIT, portrait)
            .putExtra(VideoActivity.VAST_RESUME_POSITION, position)
            .putExtra("extra_section_id", section?.toc?.remoteid)
            .putExtra("feed_item_id", item?.id)
            .putExtra(VideoActivity.RESULT_DATA_VIDEO_FIRED_IMPRESSIONS, firedImpressions)
        activity.startActivityWithCallback(intent, REQUEST_CODE, ActivityResultCallback { _, data ->
            data?.getBooleanArrayExtra(VideoActivity.RESULT_DATA_VIDEO_FIRED_IMPRESSIONS)?.copyInto(firedImpressions)
            // -1 is reported when no result data or no seek position comes back; copyInto throws
            // if the returned array is longer than firedImpressions.
            onPosition(data?.getIntExtra(VideoActivity.VAST_SEEK_TO, -1) ?: -1)
        }, null)
    }
}
