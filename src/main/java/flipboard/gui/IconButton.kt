/*
 * A compound button that inflates an icon, a label and a loading group (spinner plus text) into
 * itself and places them by hand. The init block reads styled attributes into margins, sizes,
 * colors and text, then builds the background. The caller's background is stored in
 * backgroundDrawable, and updateBackground rebuilds the drawable actually shown from it, adding
 * the tint and an optional pressed ripple. Measuring switches between the content row and the
 * loading group according to the loading group's visibility, which showContent and showLoading
 * flip.
 */
package flipboard.gui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import flipboard.app.R
import unnamed.AppSessionManager
import unnamed.ActionBarBase
import unnamed.Styleables
import unnamed.applyTint
import unnamed.bindText
import unnamed.bindView
import unnamed.layoutInBounds
import unnamed.layoutLeft
import unnamed.measuredHeightWithMargins
import unnamed.measuredWidthWithMargins
import unnamed.toColorFilter

class IconButton(context: Context, attrs: AttributeSet) : ActionBarBase(context, attrs, 0) {
    /**
     * These bound children exist only after the layout is inflated in init, so nothing may read
     * them before that call.
     */
    private val iconImageView: ImageView by bindView(R.id.icon_button_icon)
    private val textView: TextView by bindView(R.id.icon_button_text)
    private val loadingViewGroup: View by bindView(R.id.icon_button_loading_viewgroup)
    private val loadingIndicatorView: ProgressBar by bindView(R.id.icon_button_loading_indicator)
    private val loadingTextView: TextView by bindView(R.id.icon_button_loading_text)

    private var backgroundTintColor: Int = 0
    private var rippleColor: Int = 0
    /**
     * Set once from attributes; zero means setIcon leaves the icon's color filter untouched.
     */
    private val iconTintColor: Int

    private var centerIconAndTextTogether: Boolean = false

    private var backgroundDrawable: Drawable? = null

    init {
        // Set the default ripple color
        rippleColor = context.getColor(R.color.rich_item_white_pressed_color)

        // Inflate the right xml design
        val inflater = LayoutInflater.from(context)
        // Inflates into this view itself, which must happen before the spinner drawable and the
        // other bound children are touched below.
        inflater.inflate(R.layout.icon_button, this)

        val indeterminateDrawable = loadingIndicatorView.indeterminateDrawable
        indeterminateDrawable.applyTint(context.getColor(R.color.white))

        // The numeric arguments below are indices into Styleables.ICON_BUTTON; the array is
        // recycled once the last value has been read.
        val array = context.obtainStyledAttributes(attrs, Styleables.ICON_BUTTON, 0, 0)

        // Read values from attrs
        backgroundTintColor = array.getColor(6, backgroundTintColor)
        iconTintColor = array.getColor(10, 0)
        rippleColor = array.getColor(13, rippleColor)
        centerIconAndTextTogether = array.getBoolean(7, centerIconAndTextTogether)
        // These margins are zeroed before the icon's right margin is read from attributes, so an
        // explicit right margin still wins.
        if (array.getBoolean(12, false)) {
            // Remove the spacing between icon and text
            (iconImageView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                rightMargin = 0
                iconImageView.layoutParams = this
            }

            (textView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = 0
                textView.layoutParams = this
            }
        }

        val iconImageViewParams = iconImageView.layoutParams as ViewGroup.MarginLayoutParams
        iconImageViewParams.rightMargin = array.getDimensionPixelSize(4, iconImageViewParams.rightMargin)
        iconImageViewParams.width = array.getDimensionPixelSize(11, iconImageViewParams.width)
        iconImageViewParams.height = array.getDimensionPixelSize(9, iconImageViewParams.height)
        iconImageView.layoutParams = iconImageViewParams

        textView.isAllCaps = array.getBoolean(5, false)
        setIcon(array.getDrawable(2))
        textView.text = array.getString(3)
        if (!isInEditMode) {
            // Skipped in the layout editor so AppState is not needed there; a missing font
            // attribute falls back to the name normal.
            textView.typeface = AppSessionManager.instance.getTypefaceByName(array.getString(8) ?: "normal")
        }
        setTextColor(array.getColor(1, textView.currentTextColor))

        // The text size is shared by the text, the loading text and the loading indicator
        val textSize = array.getDimension(0, textView.textSize)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // The spinner becomes a square whose side is the text size in pixels, truncated, e.g.
        // 14.7px gives 14 by 14.
        loadingIndicatorView.layoutParams.width = textSize.toInt()
        loadingIndicatorView.layoutParams.height = textSize.toInt()

        array.recycle()

        updateBackground()
    }

    /**
     * Keeps the caller's drawable unwrapped and rebuilds the shown background only when a
     * different instance arrives; getBackground therefore returns that drawable, not the ripple
     * around it.
     */
    override fun setBackground(background: Drawable?) {
        if (backgroundDrawable !== background) {
            backgroundDrawable = background
            updateBackground()
        }
    }

    override fun getBackground(): Drawable? {
        return backgroundDrawable
    }

    /**
     * A null background clears the view's background; otherwise a non-zero backgroundTintColor is
     * applied to the stored drawable, and a ripple is added only when rippleColor has a non-zero
     * alpha byte.
     */
    fun updateBackground() {
        val background = backgroundDrawable

        if (background == null) {
            super.setBackground(null)
            return
        }

        if (backgroundTintColor != 0) {
            background.applyTint(backgroundTintColor)
        }

        // Takes the top 8 bits: 0x33FFFFFF gives 0x33 and gets a ripple on press, while 0x00FFFFFF
        // gives 0 and leaves the background unwrapped.
        val finalBackground = if (rippleColor ushr 24 and 255 != 0) {
            RippleDrawable(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed)), intArrayOf(rippleColor)), background, null)
        } else {
            background
        }
        super.setBackground(finalBackground)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val right = r - l - paddingRight
        val top = paddingTop
        val bottom = b - t - paddingBottom

        if (centerIconAndTextTogether) {
            val iconAndTextWidth = iconImageView.measuredWidthWithMargins() + textView.measuredWidthWithMargins()
            // Centers the combined width inside the padded area: width 200, padding 10 on each
            // side and icon plus text 100 give (180 - 100) / 2 + 10 = 50, so the pair spans 50 to
            // 150.
            val start = (right - left - iconAndTextWidth) / 2 + left
            // The value layoutLeft returns is added to start to give the text's left edge.
            val textMarginLeft = iconImageView.layoutLeft(start, top, bottom, Gravity.CENTER_VERTICAL) + start
            textView.layoutLeft(textMarginLeft, top, bottom, Gravity.CENTER_VERTICAL)
        } else {
            iconImageView.layoutLeft(left, top, bottom, Gravity.CENTER_VERTICAL)
            textView.layoutInBounds(left, top, right, bottom)
        }

        // The loading group always gets the full padded area, whether or not it is visible.
        loadingViewGroup.layoutInBounds(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure icon
        measureChildView(iconImageView, widthMeasureSpec, heightMeasureSpec)
        val iconWidth = iconImageView.measuredWidthWithMargins()

        // Space reserved beside the text: one icon width when centered, or two when not, which
        // leaves the text slot an icon width on each side. With a 24px icon and 80px of text, the
        // content is 104 or 128 wide before padding.
        val textMaxWidth = if (centerIconAndTextTogether) iconWidth else iconWidth * 2
        measureChildWithMargins(textView, widthMeasureSpec, textMaxWidth, heightMeasureSpec, 0)

        measureChildView(loadingViewGroup, widthMeasureSpec, heightMeasureSpec)

        // The loading group's visibility decides which children size the button, so showLoading
        // and showContent change the measured size.
        var totalWidth = if (loadingViewGroup.visibility == View.VISIBLE) {
            loadingViewGroup.measuredWidthWithMargins()
        } else {
            textView.measuredWidthWithMargins() + textMaxWidth
        }
        totalWidth += paddingLeft + paddingRight
        var totalHeight = if (loadingViewGroup.visibility == View.VISIBLE) {
            loadingViewGroup.measuredHeightWithMargins()
        } else {
            maxOf(iconImageView.measuredHeightWithMargins(), textView.measuredHeightWithMargins())
        }
        totalHeight += paddingTop + paddingBottom

        setMeasuredDimension(View.resolveSize(totalWidth, widthMeasureSpec), View.resolveSize(totalHeight, heightMeasureSpec))
    }

    fun showContent() {
        loadingViewGroup.visibility = GONE
        iconImageView.visibility = VISIBLE
        textView.visibility = VISIBLE
        isClickable = true
    }

    fun showLoading(loadingText: String?) {
        isClickable = false
        iconImageView.visibility = GONE
        textView.visibility = GONE
        loadingViewGroup.visibility = VISIBLE
        loadingTextView.bindText(loadingText)
    }

    fun setBackgroundTintColor(@ColorInt colorInt: Int) {
        if (backgroundTintColor != colorInt) {
            backgroundTintColor = colorInt
            updateBackground()
        }
    }

    fun setCenterIconAndTextTogether(centerIconAndTextTogether: Boolean) {
        if (this.centerIconAndTextTogether != centerIconAndTextTogether) {
            this.centerIconAndTextTogether = centerIconAndTextTogether
            requestLayout()
        }
    }

    /**
     * A null drawable hides the icon; any tint read from attributes is applied to each new icon as
     * a color filter.
     */
    fun setIcon(iconDrawable: Drawable?) {
        iconImageView.setImageDrawable(iconDrawable)
        if (iconTintColor != 0) {
            iconImageView.colorFilter = iconTintColor.toColorFilter()
        }
        iconImageView.visibility = if (iconDrawable == null) View.GONE else View.VISIBLE
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setText(@StringRes textResId: Int) {
        textView.setText(textResId)
    }

    /**
     * One color drives the label, the loading text and the spinner tint, so the loading state
     * matches the content state.
     */
    fun setTextColor(color: Int) {
        textView.setTextColor(color)
        loadingTextView.setTextColor(color)
        val indeterminateDrawable = loadingIndicatorView.indeterminateDrawable
        indeterminateDrawable.applyTint(color)
    }
}
