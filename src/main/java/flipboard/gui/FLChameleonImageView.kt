/*
 * Tints its image with a color filter chosen from the view's checked and pressed states, or with
 * one fixed color in solid mode. Colors come from styled attributes or setDefaultColor.
 * updateColorState turns them into a ColorStateList, and drawableStateChanged applies the matching
 * color whenever the state changes. Without a default color, no filter is applied.
 */
package flipboard.gui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView

import unnamed.ChameleonStyleable
import unnamed.ColorFilters

open class FLChameleonImageView : AppCompatImageView, Checkable {

    @JvmField
    internal var defaultColor = Color.GRAY
    @JvmField
    var pressedColor = Color.DKGRAY
    @JvmField
    var checkedColor = Color.GRAY
    @JvmField
    var checkedPressedColor = Color.DKGRAY
    private var colorStateList: ColorStateList? = null
    private var solidColor: Boolean = false
    private var checked: Boolean = false
    @JvmField
    var hasDefaultColor: Boolean = false
    @JvmField
    var hasPressedColor: Boolean = false
    @JvmField
    var hasCheckedPressedColor: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if(attrs != null) {
            context.obtainStyledAttributes(attrs, ChameleonStyleable.ATTRS, 0, 0).run {
                solidColor = getBoolean(4, false)
                if(hasValue(2)) {
                    defaultColor = getColor(2, defaultColor)
                    hasDefaultColor = true
                }
                if(hasValue(3)) {
                    pressedColor = getColor(3, pressedColor)
                    hasPressedColor = true
                }
                // When its attribute is absent, the checked color falls back to the default color,
                // not to gray.
                checkedColor = getColor(0, defaultColor)
                if (hasValue(1)) {
                    checkedPressedColor = getColor(1, checkedPressedColor)
                    hasCheckedPressedColor = true
                }
                recycle()
            }
        }
        updateColorState()
    }

    constructor(context: Context) : super(context, null) {
        updateColorState()
    }

    fun updateColorState() {
        // With no default color, every flag is reset and the filter is removed, so the other
        // attributes have no effect.
        if(!hasDefaultColor) {
            this.colorStateList = null
            this.hasDefaultColor = false
            this.hasPressedColor = false
            this.hasCheckedPressedColor = false
            this.clearColorFilter()
            return
        }

        if(solidColor) {
            this.setColorFilter(ColorFilters.forColor(defaultColor))
        } else {
            // Missing pressed colors are derived as pressed shades of the default and checked
            // colors, and their flags are then set so later calls reuse them.
            if(!hasPressedColor) {
                pressedColor = ColorFilters.pressedShadeOf(defaultColor)
                hasPressedColor = true
            }
            if(!hasCheckedPressedColor) {
                checkedPressedColor = ColorFilters.pressedShadeOf(checkedColor)
                hasCheckedPressedColor = true
            }

            // ColorStateList returns the first entry whose states all match, so checked plus
            // pressed must come before checked alone, and the empty set goes last to catch every
            // other state; for example, a pressed, unchecked view gets pressedColor.
            this.colorStateList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()), intArrayOf(checkedPressedColor, checkedColor, pressedColor, defaultColor))
            // Refreshing the drawable state runs drawableStateChanged, which applies the new list
            // at once.
            this.refreshDrawableState()
        }
    }

    final override fun drawableStateChanged() {
        super.drawableStateChanged()

        if(!solidColor && colorStateList != null) {
            val drawableState = drawableState
            this.setColorFilter(ColorFilters.forColor(colorStateList!!.getColorForState(drawableState, defaultColor)))
        }
    }

    final override fun isChecked() = checked

    final override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_checked, which is merged in only while checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    fun setDefaultColor(defaultColor: Int) {
        // A new default also resets the checked color and clears both pressed flags, so both
        // pressed shades are derived again from this color, replacing any that came from
        // attributes.
        this.defaultColor = defaultColor
        this.hasDefaultColor = true
        this.checkedColor = defaultColor
        this.hasPressedColor = false
        this.hasCheckedPressedColor = false
        updateColorState()
    }

    fun setDefaultColorResource(@ColorRes defaultColorResId: Int) {
        this.setDefaultColor(this.context.getColor(defaultColorResId))
    }

    final override fun toggle() {
        setChecked(!isChecked)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
