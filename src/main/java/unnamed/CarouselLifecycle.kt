/*
 * A page of the home carousel's bottom navigation: its view, and the calls made when the page is
 * selected (with the requested tab and the navigation source) and when it is left.
 */
package unnamed

import android.view.View

interface CarouselLifecycle {
    val view: View

    fun onSelected(tab: String?, source: String?)

    fun onDeselected()
}
