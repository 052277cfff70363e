/*
 * The debug dialog that picks the locale override: follow the system locale, keep the current
 * override, use the device's locale, or type a custom one (SwitchClickListener kind 5 handles the
 * pick).
 */
package unnamed

import android.content.Context

object ActionDialogs {
    @JvmStatic
    fun show(context: Context, onChanged: BaseUrlCallback) {
        val items = ArrayList<String>()
        items.add("(Follow system locale)")
        LocaleOverrides.currentOverride()?.let { items.add(it) }
        if (!items.contains(LocaleOverrides.systemLocaleName)) items.add(LocaleOverrides.systemLocaleName)
        items.add("(Add custom\u2026)")
        AlertBuilderFactory.withTitle(AlertBuilder(context, 0), "Locale override")
            .setItems(items.toTypedArray<CharSequence>(), SwitchClickListener(items, context, onChanged, 5.toByte()))
            .show()
    }
}
