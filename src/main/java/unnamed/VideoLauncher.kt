/*
 * Opens a video URL in the app's video player, with the section and item it belongs to when known.
 */
package unnamed

import android.content.Context
import android.content.Intent
import flipboard.activities.VideoActivity

object VideoLauncher {
    @JvmStatic
    fun open(context: Context, sectionId: String?, itemId: String?, videoType: String?, videoUrl: String,
             navFrom: String, isPortrait: Boolean, articleUrl: String?) {
        val intent = Intent(context, VideoActivity::class.java)
        intent.putExtra("video_url", videoUrl)
        intent.putExtra("video_type", videoType)
        intent.putExtra(VideoActivity.KEY_IS_PORTRAIT, isPortrait)
        intent.putExtra("extra_section_id", sectionId)
        intent.putExtra("feed_item_id", itemId)
        intent.putExtra("article_url", articleUrl)
        intent.putExtra("flipboard_nav_from", navFrom)
        context.startActivity(intent)
    }
}
