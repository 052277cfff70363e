/*
 * The curated page of a package section: opens the package's preselected item in the detail screen, inside its
 * section, and closes. Written from its caller SectionListState (the list's doneUpdating hands it the first
 * preselected item, the section, the list activity and the list's nav origin) and its manifest entry.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import flipboard.activities.FlipboardActivity

class CurationPageActivity : FlipboardActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val section = AppSessionManager.instance.getUser().getOrCreateSectionById(intent.getStringExtra("extra_section_id"))
        val item = section.findItem(intent.getStringExtra("extra_item_id"))
        if (item != null) {
            ItemActions.open(ActionRequest(this, section, intent.getStringExtra("extra_nav_from") ?: "section", false), ItemTarget(item, false))
        }
        finish()
    }

    override fun getScreenName(): String {
        return "curation_page"
    }

    companion object {
        @JvmStatic
        fun openCuratedItem(item: ValidItem, section: Section, activity: FlipboardActivity, animate: Boolean, view: View?, navFrom: String?) {
            val intent = Intent(activity, CurationPageActivity::class.java)
                .putExtra("extra_section_id", section.toc.remoteid)
                .putExtra("extra_item_id", item.meta.item.id)
                .putExtra("extra_nav_from", navFrom)
            activity.startActivity(intent)
            if (!animate) {
                activity.overridePendingTransition(0, 0)
            }
        }
    }
}
