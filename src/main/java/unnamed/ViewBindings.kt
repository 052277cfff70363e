/*
 * Property delegates that find a view by id on first read and keep it, and a lazily read string.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holds one looked-up view per property; find is any id lookup, so one class serves both
 * activities and views.
 */
class LazyViewBinding<V : View>(private val id: Int, private val find: (Int) -> View?) : ReadOnlyProperty<Any?, V> {
    private var view: V? = null

    /**
     * The first read calls find and caches a non-null result, and later reads skip the lookup. A
     * missing id throws IllegalStateException naming the id and property, and nothing is cached,
     * so the next read tries again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): V =
        view ?: (find(id) as V? ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")).also { view = it }
}

object ViewBindings {
    /**
     * A plain alias of bindView for an activity.
     */
    fun <V : View> bind(id: Int, activity: Activity): ReadOnlyProperty<Any?, V> = bindView(id, activity)

    @JvmStatic
    fun <V : View> bindView(id: Int, activity: Activity): ReadOnlyProperty<Any?, V> = LazyViewBinding(id) { activity.findViewById<View>(it) }

    @JvmStatic
    fun <V : View> bindView(view: View, id: Int): ReadOnlyProperty<Any?, V> = LazyViewBinding(id) { view.findViewById<View>(it) }

    /**
     * The color is read on the first access of value and kept, so the context must still be usable
     * then.
     */
    fun bindColor(id: Int, context: Context): Lazy<Int> = lazy { context.getColor(id) }

    fun bindString(id: Int, context: Context): Lazy<String> = lazyString(id, context)
}

fun <V : View> bindView(id: Int, activity: Activity): ReadOnlyProperty<Any?, V> = ViewBindings.bindView(id, activity)

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<Any?, V> = ViewBindings.bindView(this, id)

/**
 * The string is read once, on first access, so declaring the property does no resource lookup.
 */
fun lazyString(id: Int, context: Context): Lazy<String> = lazy { context.getString(id) }

/**
 * Uses the view's own context.
 */
fun View.bindString(id: Int): Lazy<String> = lazyString(id, context)
