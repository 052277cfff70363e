/*
 * Shows a lock icon beside text as a paywall badge, with a regular and a small size variant, an
 * overlay color scheme and a one-off hint tooltip anchored to the view. The four size values are
 * computed lazily, on their first read, which happens when useSmallVariant is assigned. Showing
 * the hint also turns off a stored preference flag and, outside overlays, logs a tap event.
 */
package flipboard.gui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue

import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent

import unnamed.AppPreferences
import unnamed.DrawableLoader
import unnamed.LazyValue
import unnamed.MultiClickListener
import unnamed.PaywallIndicatorSizeProvider
import unnamed.TextDisplay
import unnamed.ThemeColors
import unnamed.Tooltip
import unnamed.TooltipPosition

class PaywallIndicatorView(
    context: Context,
    attrs: AttributeSet?
) : TextDisplay(context, attrs) {

    /**
     * Each lazy value wraps the same provider type with a different byte selector, so each size is
     * computed once and then reused on later reads.
     */
    private val iconSizeRegularLazy = LazyValue(PaywallIndicatorSizeProvider(this, 0.toByte()))
    private val iconSizeSmallLazy = LazyValue(PaywallIndicatorSizeProvider(this, 1.toByte()))
    private val textSizeRegularLazy = LazyValue(PaywallIndicatorSizeProvider(this, 2.toByte()))
    private val textSizeSmallLazy = LazyValue(PaywallIndicatorSizeProvider(this, 3.toByte()))

    /**
     * The lazy values are untyped, so each getter casts to Number and converts; a value of any
     * other type would throw ClassCastException here.
     */
    private val iconSizeRegular: Int
        get() = (iconSizeRegularLazy.value as Number).toInt()
    private val iconSizeSmall: Int
        get() = (iconSizeSmallLazy.value as Number).toInt()
    private val textSizeRegular: Float
        get() = (textSizeRegularLazy.value as Number).toFloat()
    private val textSizeSmall: Float
        get() = (textSizeSmallLazy.value as Number).toFloat()

    var useSmallVariant = false
        set(value) {
            field = value
            // A fresh drawable is loaded on every assignment, and the !! throws if the loader
            // returns null. Bounds must be set by hand because setCompoundDrawablesRelative,
            // unlike its WithIntrinsicBounds form, keeps whatever bounds the drawable already has;
            // a size of 24, for example, gives a 24 by 24 icon.
            DrawableLoader.getDrawable(R.drawable.ic_paywall_lock, context)!!.apply {
                val size = if (value) iconSizeSmall else iconSizeRegular
                setBounds(0, 0, size, size)
                setCompoundDrawablesRelative(this, null, null, null)
                // The sizes are already in pixels, so COMPLEX_UNIT_PX stops the platform from
                // scaling them again as sp.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    if (value) textSizeSmall else textSizeRegular
                )
            }
        }

    init {
        setOnClickListener(
            MultiClickListener(
                this,
                7.toByte()
            )
        )
    }

    fun showPaywallHint(isOverlay: Boolean) {
        // The flag is cleared before the tooltip is built. Because apply() is used, the write is
        // asynchronous and does not block this call.
        AppPreferences.get().edit()
            .putBoolean("pref_key_auto_show_paywall_indicator_hint", false).apply()
        Tooltip(
            context = context,
            anchor = this,
            position = TooltipPosition.VERTICAL,
            alignStart = false,
            messageRes = R.string.paywall_indicator_button_hint_text,
            showButton = isOverlay,
            title = null, onDismiss = null, extra = null,
        ).apply {
            // In overlay mode the tooltip ignores outside touches; otherwise a touch outside it
            // dismisses it.
            keepOpen = isOverlay
            show()
        }
        // The tap event is logged only when the hint is not shown as an overlay.
        if (!isOverlay) {
            val event = UsageEvent.create(
                UsageEvent.EventAction.tap_action,
                UsageEvent.EventCategory.general
            )
            event.set(
                UsageEvent.CommonEventData.type,
                UsageEvent.EventDataType.paywall_indicator
            )
            event.submit()
        }
    }

    fun setOverlay(enabled: Boolean) {
        val textColor: Int
        val backgroundColor: Int
        if (enabled) {
            textColor = context.getColor(R.color.white)
            backgroundColor = context.getColor(R.color.gray_dark)
        } else {
            // Outside overlay mode the colors come from the current theme's attributes rather than
            // from fixed color resources.
            textColor = ThemeColors.resolveColorAttr(R.attr.textPrimary, context)
            backgroundColor = ThemeColors.resolveColorAttr(R.attr.surfaceTertiary, context)
        }
        setTextColor(textColor)
        // The lock icon is tinted with the text color, so the two always match in either scheme.
        setCompoundDrawableTintList(ColorStateList.valueOf(textColor))
        backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }
}
