/*
 * App roles of MultiTypeDispatcher that stay out of the build, verbatim (0, 17, 20, 28 and onQueryChanged are back). accept
 * 19 (PageEvent* and a pagePresenter that SectionListState does not have), and the rx
 * Predicate test (SectionEvent/SectionLoadedEvent of a CoverPresenter): those classes and
 * members are not written yet. HOLD (h48c, time).
 */
package unnamed

import android.util.Log

class MultiTypeDispatcherUnreachableKinds(val anArg: Any?, val type: Byte) : io.reactivex.rxjava3.functions.Predicate<Any> {
    fun accept(obj1: Any) {
        when (type.toInt()) {
            19 -> {
                val obj = obj1 as PageEvent
                val presenter = (anArg as SectionListState).pagePresenter

                // An event carrying data passes its extra, an indexed event passes null, and any
                // other PageEvent is ignored.
                if (obj is PageEventWithData) {
                    presenter.showPage(obj.index, obj.extra)
                } else if (obj is PageEventAtIndex) {
                    presenter.showPage(obj.index, null)
                }
            }

        }
    }

    /**
     * Passes only SectionLoadedEvents whose section remote id equals the cover item's remote id.
     */
    override fun test(t: Any): Boolean {
        val obj = t as SectionEvent
        if (obj is SectionLoadedEvent) {
            val remoteid = obj.section.tocSection.remoteid
            if (remoteid == (anArg as CoverPresenter).coverItem.remoteId) {
                return true
            }
        }
        return false
    }
}
