/*
 * Builds the intent that opens the compose screen for a new post in a section (into the magazine
 * when the section is one).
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
            // A new post (its text typed in the composer); a magazine is its preselected target.
            putExtra("isNewComposeItem", true)
            if (section.isMagazine) {
                putExtra("selectedMagazineId", section.toc.remoteid)
                putExtra("skipMagazineSelection", true)
            }
        }
}
