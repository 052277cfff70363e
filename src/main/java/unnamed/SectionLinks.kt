package unnamed

import com.flipboard.data.models.ValidSectionLink
import flipboard.activities.FlipboardActivity

/** Opens the section that a link points to, from a tap in the video player. */
object SectionLinks {
    @JvmStatic
    fun open(activity: FlipboardActivity, link: ValidSectionLink) {
        SectionNavigator.startSection(SectionNavigator.forSection(link, null, null), activity, "tv_video_activity", null, null, null, null, 0)
    }
}
