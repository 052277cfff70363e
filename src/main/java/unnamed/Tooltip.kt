package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import flipboard.app.R

/** Where a tooltip sits relative to its anchor: above or below it, or beside it. */
enum class TooltipPosition { VERTICAL, HORIZONTAL }

/**
 * A small bubble of text pointing at [anchor]. It closes on a tap on it, and also on any tap
 * outside unless [keepOpen] is set.
 */
class Tooltip(
    private val context: Context,
    private val anchor: View,
    private val position: TooltipPosition,
    private val alignStart: Boolean,
    private val title: CharSequence?,
    private val messageRes: Int,
    private val showButton: Boolean,
    private val onDismiss: Any?,
    private val extra: Any?
) {
    var keepOpen = false

    fun show() {
        val padding = context.resources.getDimensionPixelSize(R.dimen.item_space)
        val text = TextView(context)
        text.text = if (title != null) "$title\n${context.getString(messageRes)}" else context.getString(messageRes)
        text.setPadding(padding, padding, padding, padding)
        text.setTextColor(context.getColor(R.color.white))
        text.setBackgroundColor(context.getColor(R.color.brand_red))
        val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.isOutsideTouchable = !keepOpen
        text.setOnClickListener { popup.dismiss() }
        if (position == TooltipPosition.VERTICAL) {
            popup.showAsDropDown(anchor, 0, 0, if (alignStart) Gravity.START else Gravity.CENTER_HORIZONTAL)
        } else {
            popup.showAsDropDown(anchor, anchor.width, -anchor.height, Gravity.START)
        }
    }
}
