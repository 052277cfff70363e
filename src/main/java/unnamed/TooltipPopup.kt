/*
 * Builds the bubble's views once, in the constructor, and puts them on screen with show(). The
 * accepted flag links the parts: the button's click sets it and then dismisses, and the dismiss
 * listener passes the flag to onDismiss. Other dismissals, such as a tap on the bubble while
 * autoDismiss is set, leave the flag as it was.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import flipboard.app.R

/**
 * A user-comm tooltip: the title, and a button when [buttonTitle] is not empty, in a bubble below
 * (or beside, for HORIZONTAL) [anchor]. The button, or any tap on the bubble when [autoDismiss] is
 * set, closes it; [onDismiss] then hears whether the button was used.
 */
class TooltipPopup(
    val context: Context,
    private val anchor: View,
    val orientation: HintOrientation?,
    val showArrow: Boolean,
    val backgroundColor: Int,
    val title: String,
    val buttonTitle: String?,
    val isHint: Boolean,
    val onDismiss: TooltipCallback?,
    val extra: Any?,
) : PopupWindow(context) {
    /**
     * The content's click listener reads this at tap time, so setting it after construction still
     * takes effect.
     */
    var autoDismiss = false
    var accepted = false

    init {
        val padding = context.resources.getDimensionPixelSize(R.dimen.item_space)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(padding, padding, padding, padding)
        // The bubble's own colour depends only on isHint; backgroundColor goes to the window
        // background behind this layout.
        content.setBackgroundColor(context.getColor(if (isHint) R.color.brand_red else R.color.black))
        val text = TextView(context)
        text.text = title
        text.setTextColor(context.getColor(R.color.white))
        content.addView(text)
        // A null or empty button title adds no button, so only a content tap (with autoDismiss) or
        // an outside dismiss can close the bubble.
        if (!buttonTitle.isNullOrEmpty()) {
            val button = TextView(context)
            button.text = buttonTitle
            button.setTextColor(context.getColor(R.color.white))
            button.setPadding(0, padding, 0, 0)
            button.setOnClickListener {
                // PopupWindow.dismiss() runs the dismiss listener, so the flag has to be set first
                // or onDismiss would hear false.
                accepted = true
                dismiss()
            }
            content.addView(button)
        }
        content.setOnClickListener { if (autoDismiss) dismiss() }
        contentView = content
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(android.graphics.drawable.ColorDrawable(backgroundColor))
        setOnDismissListener { onDismiss?.onTooltipDismissed(accepted) }
    }

    fun show() {
        if (orientation == HintOrientation.HORIZONTAL) {
            // Beside the anchor: an x offset of anchor.width moves the bubble to the anchor's
            // right edge, and a y offset of -anchor.height lifts it to the anchor's top (a 100x40
            // anchor gives offsets 100 and -40).
            showAsDropDown(anchor, anchor.width, -anchor.height, Gravity.START)
        } else {
            // A null orientation also lands here, below the anchor with centre-horizontal gravity.
            showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL)
        }
    }
}
