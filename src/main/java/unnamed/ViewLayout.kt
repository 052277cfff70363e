/*
 * Extension forms of the LayoutUtils helpers for hand-laid-out Kotlin views.
 */
package unnamed

import android.view.View
import android.widget.TextView

/** Places the view with its end edge at x (start edge when rtl); returns the offset to the next cursor position. */
fun View.placeInFlow(x: Int, top: Int, bottom: Int, gravity: Int, rtl: Boolean): Int = LayoutUtils.layoutFromEnd(this, x, top, bottom, gravity, rtl)

/** Places the view with its top at top, aligned in [left, right]; returns its height with margins. */
fun View.placeStacked(top: Int, left: Int, right: Int, gravity: Int): Int = LayoutUtils.layoutChildVertically(this, top, left, right, gravity)

/** Measured width with margins (0 when gone). */
val View.horizontalMargins: Int get() = LayoutUtils.getWidthWithMargins(this)

/** Measured height with margins (0 when gone). */
val View.verticalMargins: Int get() = LayoutUtils.getHeightWithMargins(this)

fun ActionBarBase.measureFixed(child: View, widthMeasureSpec: Int, heightMeasureSpec: Int) = measureChildView(child, widthMeasureSpec, heightMeasureSpec)

fun TextView.setTextOrHide(text: CharSequence?) = ToastUtils.setTextOrHide(this, text)
