/*
 * The package title's drop-down (SectionActionMenuListener kind 0): lists the package's subsections (the feed
 * section's source items) and hands the picked one to the page source, which opens it in the package. With no
 * subsections to pick from, the feed section (or the section itself) opens.
 */
package unnamed

import android.app.AlertDialog
import android.view.View
import com.flipboard.data.models.ValidSectionLink
import flipboard.activities.FlipboardActivity

class SectionActionTask(
    val activity: FlipboardActivity,
    val section: Section,
    val feedSection: Section?,
    val sourceItems: List<ValidSectionLink>?,
    val pageSource: ActionHandler3?,
    val anchor: View?,
) {
    fun execute() {
        val links = sourceItems
        if (links.isNullOrEmpty() || pageSource == null) {
            SectionNavigator(feedSection ?: section).open(activity, "layout_nav_bar")
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(feedSection?.getTitleForDisplay())
            .setItems(links.map { it.title ?: it.remoteId }.toTypedArray()) { _, which -> pageSource.invoke(links[which]) }
            .show()
    }
}
