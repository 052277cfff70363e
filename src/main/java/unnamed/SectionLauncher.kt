/*
 * Builds the intent that opens the compose screen to flip into a section.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.flipboard.composeBridge.ComposeBridgeActivity

object SectionLauncher {
    @JvmStatic
    fun createIntent(section: Section, context: Context, navFrom: String): Intent =
        ComposeBridgeActivity.createIntent(context, ComposeMode.ItemFlip).apply {
            ExtraKeys.putSectionExtra(this, section)
            putExtra("extra_nav_from", navFrom)
        }
}
