/*
 * Converts one paywall badge size with the view's display metrics. Kinds 0 and 1 turn dp into
 * pixels and truncate them to an Int. Every other kind turns sp into pixels and returns the Float
 * as it is.
 */
package unnamed

import android.util.TypedValue
import android.view.View

/** Pixel sizes of the paywall badge: 0/1 the regular/small lock icon, 2/3 the regular/small text. */
class PaywallIndicatorSizeProvider(private val view: View, private val kind: Byte) : Function0<Any> {
    override fun invoke(): Any {
        val metrics = view.resources.displayMetrics
        return when (kind.toInt()) {
            0 -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
            1 -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, metrics).toInt()
            // Any kind other than 0, 1 or 2 gets the 11sp size.
            2 -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, metrics)
            else -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, metrics)
        }
    }
}
