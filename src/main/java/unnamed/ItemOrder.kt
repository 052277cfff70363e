/*
 * Property delegates for custom views.
 */
package unnamed

import android.view.View
import kotlin.properties.ReadOnlyProperty

object ItemOrder {
    /** The child view with [id], found on first read and kept. */
    @JvmStatic
    fun <V : View> viewProperty(view: View, id: Int): ReadOnlyProperty<Any?, V> = ViewBindings.bindView(view, id)
}
