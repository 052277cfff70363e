package unnamed

import android.content.Intent
import flipboard.gui.board.HomeCarouselActivity

/** Adjusts the Jira debug section's intent: with openInHomeCarousel, the home carousel opens the section. */
class DebugSectionOpenedCallback(val openInHomeCarousel: Boolean) : ActionHandler3 {
    override fun invoke(p1: Any?): Any? {
        val intent = p1 as Intent
        if (openInHomeCarousel) {
            intent.component?.let { intent.setClassName(it.packageName, HomeCarouselActivity::class.java.name) }
            intent.putExtra("extra_section_id_to_open", intent.getStringExtra("extra_section_id"))
        }
        return null
    }
}
