package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import flipboard.app.R

/** A text-only title of a sliding title strip; its colour goes from tertiary to primary as it is selected. */
class TextItemViewHolder(context: Context, parent: ViewGroup, listener: View.OnClickListener) :
    LayoutViewHolder(context, parent, listener, R.layout.sliding_text_title) {
    val textView = itemView as TextView
    private val primaryColor = ThemeUtils.getThemeColor(R.attr.textPrimary, context)
    private val tertiaryColor = ThemeUtils.getThemeColor(R.attr.textTertiary, context)

    override fun setFraction(fraction: Float) {
        textView.setTextColor(ViewUtils.blendColors(fraction, tertiaryColor, primaryColor))
    }
}
