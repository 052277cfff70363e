/*
 * Opens a video: an item played from a feed in the TV player, a link in the plain video player,
 * with the section and item it belongs to when known.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import flipboard.activities.TvVideoActivity
import flipboard.activities.VideoActivity
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent

object VideoLauncher {
    /**
     * Plays a video item in the TV player, beside the videos of moreVideosSectionId, else of the
     * section it is played from.
     */
    @JvmStatic
    fun play(item: FeedItem, section: Section?, moreVideosSectionId: String?, activity: Activity, isPortrait: Boolean, anchor: View?,
             navFrom: String, openedFromBriefing: Boolean, logUsage: Boolean, defaults: Int) {
        val url = item.videoUrl ?: return
        val sectionId = section?.toc?.remoteid
        val intent = Intent(activity, TvVideoActivity::class.java)
            .putExtra("extra_video_url", url)
            .putExtra("extra_video_mime_type", item.mimeType)
            .putExtra("extra_feed_item_id", item.id)
            .putExtra("extra_origin_section_id", sectionId)
            .putExtra("extra_more_videos_section_id", moreVideosSectionId ?: sectionId)
            .putExtra("extra_nav_from", navFrom)
            .putExtra("extra_start_method", UsageEvent.PlaybackStartMethodData.item.name)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun open(context: Context, sectionId: String?, itemId: String?, videoType: String?, videoUrl: String,
             navFrom: String, isPortrait: Boolean, articleUrl: String?) {
        context.startActivity(intentFor(context, sectionId, itemId, videoType, videoUrl, navFrom, isPortrait, articleUrl))
    }

    private fun intentFor(context: Context, sectionId: String?, itemId: String?, videoType: String?, videoUrl: String,
                          navFrom: String, isPortrait: Boolean, articleUrl: String?): Intent {
        val intent = Intent(context, VideoActivity::class.java)
        intent.putExtra("video_url", videoUrl)
        intent.putExtra("video_type", videoType)
        intent.putExtra(VideoActivity.KEY_IS_PORTRAIT, isPortrait)
        intent.putExtra("extra_section_id", sectionId)
        intent.putExtra("feed_item_id", itemId)
        intent.putExtra("article_url", articleUrl)
        intent.putExtra("flipboard_nav_from", navFrom)
        return intent
    }
}
