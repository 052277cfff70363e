/*
 * Int property of a view whose value, until one is set, is the one [initial] supplies on first read.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ViewPropertyDelegate(private val initial: () -> Any?) : ReadWriteProperty<Any?, Int> {
    private var value: Int? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        value ?: ((initial() as? Int) ?: 0).also { value = it }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        this.value = value
    }
}
