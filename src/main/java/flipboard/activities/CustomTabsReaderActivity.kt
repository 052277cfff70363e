/*
 * The reader view of the page open in the Custom Tab, started by the tab's reader button
 * (FlipboardHelpers.openCustomTab): it shows the page's reader document in the reader dialog for
 * the item the tab shows (TableInfoReader.customTabsData). Dismissing the dialog finishes it, or,
 * while a flip or share started from the dialog is pending, 20 s later (TypedHolder kind 0).
 */
package flipboard.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import flipboard.model.ReaderDocument
import unnamed.ReaderDialog
import unnamed.TableInfoReader

class CustomTabsReaderActivity : FlipboardActivity() {
    /** Set once destroyed, so late callbacks do nothing. */
    @JvmField var destroyed = false

    /** A flip or share from the reader dialog's menu is under way (MenuClickListener kind 0). */
    @JvmField var pausePending = false

    /** The reader dialog whose toolbar already has the menu listener. */
    @JvmField var backStackListener: Fragment? = null

    @JvmField val handler = Handler(Looper.getMainLooper())

    @JvmField val cancelRunnable = Runnable { finish() }

    override fun onDestroy() {
        destroyed = true
        handler.removeCallbacks(cancelRunnable)
        super.onDestroy()
    }

    fun showReaderDocument(document: ReaderDocument) {
        val data = TableInfoReader.customTabsData
        val dialog = ReaderDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("reader_document", document)
            putBoolean("argument_launched_from_inside_flipboard", launchedByFlipboard)
            putString("argument_item_id", data?.itemId)
            putString("argument_section_id", data?.sectionId)
        }
        dialog.show(supportFragmentManager, "reader_view_fragment")
    }
}
