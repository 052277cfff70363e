/*
 * Views kept for reuse by the pages of one section; a page takes a view out of views and owns it.
 */
package unnamed

import android.view.View

class ViewPool {
    val views: MutableList<View> = ArrayList()
}
