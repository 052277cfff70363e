/*
 * Int property of a view that runs onChange whenever a different value is set.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ViewPropertyDelegate(private val onChange: () -> Any?) : ReadWriteProperty<Any?, Int> {
    private var value = 0

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        if (this.value != value) {
            this.value = value
            onChange()
        }
    }
}
