/*
 * One item of a MetricBar: the value above its label, coloured by the bar's selected or
 * unselected text colour as the item's selection changes.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import flipboard.gui.MetricBar

class MetricItemView(private val bar: MetricBar, context: Context) : LinearLayout(context) {
    val valueView = TextView(context)
    val labelView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        addView(valueView)
        addView(labelView)
        updateColors()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateColors()
    }

    private fun updateColors() {
        // Called from LinearLayout's constructor before bar is set, so it may still be null.
        @Suppress("SENSELESS_COMPARISON")
        if (bar == null || valueView == null) return
        val color = if (isSelected) bar.selectedTextColor else bar.unselectedTextColor
        valueView.setTextColor(color)
        labelView.setTextColor(color)
    }
}
