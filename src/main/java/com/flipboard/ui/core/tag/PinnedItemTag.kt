package com.flipboard.ui.core.tag

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import flipboard.app.R
import unnamed.ThemeColors

/** The small "Pinned" label shown on an item that is pinned to the top of its section. */
class PinnedItemTag(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        setText(R.string.item_tag_pinned)
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        setTabletColorScheme(false)
    }

    /** Tablet layouts show the tag in the brand colour; phones use the theme's secondary text colour. */
    fun setTabletColorScheme(tablet: Boolean) {
        setTextColor(if (tablet) context.getColor(R.color.brand_red) else ThemeColors.resolveColorAttr(R.attr.textSecondary, context))
    }
}
