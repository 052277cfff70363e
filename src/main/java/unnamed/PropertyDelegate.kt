package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property delegate whose backing delegate (e.g. a PreferenceProperty) is made by [factory] on first use. */
class PropertyDelegate(factory: Function0<*>) {
    @Suppress("UNCHECKED_CAST")
    private val delegate by lazy { factory() as ReadWriteProperty<Any?, Any?> }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = delegate.getValue(thisRef, property) as T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) = delegate.setValue(thisRef, property, value)
}
