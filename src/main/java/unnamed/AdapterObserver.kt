package unnamed

import android.database.DataSetObserver

/** Keeps the section scrubber's page count equal to the adapter's pages. */
class AdapterObserver(private val presenter: SectionPresenter, private val adapter: SectionViewAdapter) : DataSetObserver() {
    override fun onChanged() {
        presenter.scrubber?.setNumberOfPages(adapter.groups.size)
    }
}
