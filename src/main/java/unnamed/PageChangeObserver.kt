package unnamed

import android.view.View

/**
 * Told by the section's flip view when its size changes: the paginator lays pages out for the new
 * size and fills them again.
 */
class PageChangeObserver(private val presenter: SectionPresenter, private val kind: Byte) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val paginator = presenter.paginator
        if (v.width > 0 && v.height > 0 && (paginator.viewWidth != v.width || paginator.viewHeight != v.height)) {
            paginator.viewWidth = v.width
            paginator.viewHeight = v.height
            // Posted, so the pages are not rebuilt inside the layout pass that reported the size.
            v.post { SectionPaginator.refreshItemLimit(paginator) }
        }
    }
}
