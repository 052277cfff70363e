package unnamed

import android.view.View
import kotlin.properties.ReadOnlyProperty

/** Delegate for the child view with the given id, looked up on first read and kept. */
fun <T : View, V : View> T.attachView(id: Int): ReadOnlyProperty<Any?, V> = ViewBindings.bindView(this, id)
