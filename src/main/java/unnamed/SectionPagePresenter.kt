/*
 * Base of a page that lists one section. It holds the section, the page state shared with the
 * host and the nav-from value, keeps the page's subscriptions until onDestroy, and records
 * whether the page is active; becoming active runs onActivated.
 */
package unnamed

import android.os.Bundle
import android.view.View

import flipboard.model.FeedItem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class SectionPagePresenter(val section: Section, val store: CacheStore, var navFrom: String) {
    abstract val recyclerView: RecyclerView
    abstract val adSlotManager: SectionTracker
    abstract val layoutManager: LinearLayoutManager
    abstract val items: List<Any?>

    val disposables = CompositeDisposable()

    var isActive = false
        private set

    val contentView: View
        get() = getRootView()

    abstract fun getRootView(): View

    abstract fun trackVisibleItems()

    open fun onCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Called with active = true when the page becomes the one the user sees, and false when it
     * stops being it; a repeated state changes nothing.
     */
    open fun onHidden(active: Boolean, userVisible: Boolean) {
        if (active != isActive) {
            isActive = active
            if (active) {
                onActivated()
            }
        }
    }

    open fun onActivated() {
    }

    fun setActive(active: Boolean, userVisible: Boolean) = onHidden(active, userVisible)

    fun getItemsOnPage(): List<FeedItem> = items.filterIsInstance<FeedItem>()

    open fun onDestroy() {
        disposables.dispose()
    }
}
