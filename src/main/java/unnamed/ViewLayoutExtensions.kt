/*
 * Helpers for views that lay out their children by hand: sizes with margins, placing a child at a
 * left edge or centred in bounds, tinting, and text that hides its view when empty.
 */
package unnamed

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

private val View.margins: ViewGroup.MarginLayoutParams?
    get() = layoutParams as? ViewGroup.MarginLayoutParams

fun View.measuredWidthWithMargins(): Int = measuredWidth + (margins?.leftMargin ?: 0) + (margins?.rightMargin ?: 0)

fun View.measuredHeightWithMargins(): Int = measuredHeight + (margins?.topMargin ?: 0) + (margins?.bottomMargin ?: 0)

/** Places the view at left plus its left margin, vertically by gravity; returns the width it takes. */
fun View.layoutLeft(left: Int, top: Int, bottom: Int, gravity: Int): Int {
    if (visibility == View.GONE) return 0
    val x = left + (margins?.leftMargin ?: 0)
    val y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
        Gravity.TOP -> top + (margins?.topMargin ?: 0)
        Gravity.BOTTOM -> bottom - measuredHeight - (margins?.bottomMargin ?: 0)
        else -> top + (bottom - top - measuredHeight) / 2
    }
    layout(x, y, x + measuredWidth, y + measuredHeight)
    return measuredWidthWithMargins()
}

/** Centres the view in the given bounds. */
fun View.layoutInBounds(left: Int, top: Int, right: Int, bottom: Int) {
    if (visibility == View.GONE) return
    val x = left + (right - left - measuredWidth) / 2
    val y = top + (bottom - top - measuredHeight) / 2
    layout(x, y, x + measuredWidth, y + measuredHeight)
}

fun Drawable.applyTint(color: Int) = setTint(color)

fun Int.toColorFilter(): ColorFilter = PorterDuffColorFilter(this, PorterDuff.Mode.SRC_IN)

fun TextView.bindText(value: CharSequence?) {
    text = value
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}
