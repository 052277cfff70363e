/*
 * Property delegates for custom views.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.properties.ReadOnlyProperty

object ItemOrder {
    /** The child view with [id], found on first read and kept. */
    @JvmStatic
    fun <V : View> viewProperty(view: View, id: Int): ReadOnlyProperty<Any?, V> = ViewBindings.bindView(view, id)

    /** The dimension [id] in pixels, read from the view's resources on first use. */
    @JvmStatic
    fun lazyDimension(view: View, id: Int): Lazy<Int> = lazy { view.resources.getDimensionPixelSize(id) }

    /** The dimension [id] in pixels, read from the context's resources on first use. */
    @JvmStatic
    fun lazyDimension(id: Int, context: Context): Lazy<Int> = lazy { context.resources.getDimensionPixelSize(id) }

    /** The colour [id], read on first use. */
    @JvmStatic
    fun lazyColor(id: Int, context: Context): Lazy<Int> = lazy { ContextCompat.getColor(context, id) }

    @JvmStatic
    fun <V : View> bindView(view: View, id: Int): ReadOnlyProperty<Any?, V> = viewProperty(view, id)

    @JvmStatic
    fun bindDimen(view: View, id: Int): Lazy<Int> = lazyDimension(view, id)
}
