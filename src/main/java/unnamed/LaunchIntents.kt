/*
 * The intent that opens the home screen for this device: the carousel on phones, the tablet
 * contents screen on large screens, carrying where the launch came from.
 */
package unnamed

import android.content.Context
import android.content.Intent
import flipboard.gui.board.HomeCarouselActivity
import flipboard.home.TabletTocActivity

object LaunchIntents {
    @JvmStatic
    fun create(context: Context, navFrom: String): Intent =
        if (AppSessionManager.instance.isLargeScreen()) {
            Intent(context, TabletTocActivity::class.java).putExtra("extra_nav_from", navFrom)
        } else {
            HomeCarouselActivity.createIntent(context, navFrom, null)
        }
}
