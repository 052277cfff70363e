package unnamed

import android.view.View

/**
 * Ties the page headers of a section's adapter to their presenter. Kind 0, the toolbar title: back
 * to the first page (as the "to top" menu item); kind 1, the topic bar's up button: back out of the
 * screen.
 */
class PageBinder(@JvmField val presenter: SectionPresenter, @JvmField val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind.toInt() == 0) {
            presenter.setScrollable(false)
        } else {
            presenter.activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
