package unnamed

import android.view.ViewTreeObserver

/**
 * The first layout of the section's flip view with a size gives the paginator its page size, so
 * it can build the first pages.
 */
class GlobalLayoutHandler(private val presenter: SectionPresenter, private val kind: Byte) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val view = presenter.pageView
        if (presenter.firstLoad && view.width > 0 && view.height > 0) {
            presenter.firstLoad = false
            val paginator = presenter.paginator
            paginator.viewWidth = view.width
            paginator.viewHeight = view.height
            SectionPaginator.refreshItemLimit(paginator)
        }
    }
}
