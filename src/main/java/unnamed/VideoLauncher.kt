/*
 * Opens a video URL in the app's video player, with the section and item it belongs to when known.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import flipboard.activities.VideoActivity
import flipboard.model.FeedItem

object VideoLauncher {
    /** Plays a video item in the player, within its section when one is known. */
    @JvmStatic
    fun play(item: FeedItem, section: Section?, extra: Any?, activity: Activity, isPortrait: Boolean, anchor: View?,
             navFrom: String, openedFromBriefing: Boolean, logUsage: Boolean, defaults: Int) {
        val url = item.videoUrl ?: return
        val intent = intentFor(activity, section?.toc?.remoteid, item.id, null, url, navFrom, isPortrait, item.sourceURL)
        intent.putExtra(VideoActivity.OPENED_FROM_BRIEFING_EXTRA, openedFromBriefing)
        intent.putExtra("log_usage", logUsage)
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
