/*
 * Renders a feed item's attribution line as text, prefixed with an icon when the item's content
 * quality is "high". bind stores the item and section and then rebuilds the text. setInverted
 * rebuilds the text only when the flag actually changes, switching between white and the theme's
 * tertiary text color.
 */
package flipboard.gui.section

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import flipboard.app.R
import flipboard.gui.FLTextView
import flipboard.model.FeedItem

import unnamed.AppUtils
import unnamed.EmitterWrapper
import unnamed.ItemViewBinder
import unnamed.LazyValue
import unnamed.Section
import unnamed.ThemeColors

class AttributionPublisher : FLTextView, ItemViewBinder {
    private var inverted = false
    var feedItem: FeedItem? = null
        private set
    var attributionSource: Section? = null
        private set
    /**
     * The icon is created on first access, so it is never loaded while no bound item is marked
     * high quality.
     */
    private val highContentQualityIconLazy = LazyValue(EmitterWrapper(this, 11.toByte()))
    private val highContentQualityIcon: Drawable? get() = highContentQualityIconLazy.value as Drawable?

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.item_space_small)
    }

    override fun bind(section: Section?, feedItem: FeedItem) {
        this.feedItem = feedItem
        attributionSource = section

        // WithIntrinsicBounds sizes the icon from the drawable itself. Passing null clears an icon
        // left over from a previously bound item.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (feedItem.contentQuality == "high") highContentQualityIcon else null,
            null,
            null,
            null
        )

        updateText()
    }

    fun updateText() {
        val textColor = if (inverted) {
            context.getColor(R.color.white)
        } else {
            ThemeColors.resolveColorAttr(R.attr.textTertiary, context)
        }
        setTextColor(textColor)
        // The color chosen above is handed to the builder together with the stored section and
        // item, which stay null until bind has run.
        text = AppUtils.buildAuthorAttribution(
            context,
            attributionSource,
            feedItem,
            textColor,
            true,
            true,
            true
        )
    }

    override fun setInverted(inverted: Boolean) {
        if (this.inverted != inverted) {
            this.inverted = inverted
            updateText()
        }
    }
}
