/*
 * Debug overrides of the Flap (content API) base URL: the URL in force and the custom URLs the
 * user added, both kept in preferences, where FlapClient reads the override.
 */
package unnamed

import android.content.Context
import flipboard.app.R
import kotlin.reflect.KProperty

object FlapDebugOverrides {
    @JvmField
    val overrideDelegate = PropertyDelegate(ValueSupplier(3.toByte()))

    @JvmField
    val customOverrideDelegate = PropertyDelegate(ValueSupplier(4.toByte()))

    /** The delegate a settings dialog writes the chosen URL to. */
    @JvmField
    val storedValue = overrideDelegate

    var baseUrlOverride: String? by overrideDelegate
    var baseUrlCustomOverrides: Set<String>? by customOverrideDelegate

    @JvmField
    val properties: Array<KProperty<*>> =
        arrayOf(FlapDebugOverrides::baseUrlOverride, FlapDebugOverrides::baseUrlCustomOverrides)

    @JvmField
    val instance = this

    /** The stored override, or null when the built-in URL applies. */
    @JvmStatic
    fun get(): String? = baseUrlOverride

    @JvmStatic
    fun getOverride(): String? = baseUrlOverride

    /**
     * The Flap base-URL picker: the built-in URL, the custom URLs added so far and an entry that
     * adds another (CustomBaseUrlClickListener kind 0); Done stores the pick (SwitchClickListener
     * kind 2) and Reset clears the overrides (DialogClickHandler kind 9).
     */
    @JvmStatic
    fun showBaseUrlDialog(context: Context, onDismiss: BaseUrlCallback) {
        val items = LinkedHashSet<String>()
        items.add("(Follow app default):\n" + FlapClient.DEFAULT_BASE_URL)
        baseUrlCustomOverrides?.let { items.addAll(it) }
        items.add(FlapClient.DEFAULT_BASE_URL)
        items.add("(Add custom URL\u2026)")
        val baseUrls = items.toTypedArray()
        val selection = ActionResult()
        val current = baseUrlOverride
        selection.selectedIndex = if (current == null) 0 else baseUrls.indexOf(current)
        AlertBuilderFactory.withTitle(AlertBuilder(context, 0), "Override Flap base URL")
            .setSingleChoiceItems(baseUrls, selection.selectedIndex, CustomBaseUrlClickListener(selection, baseUrls, context, onDismiss, 0.toByte()))
            .setPositiveButton(R.string.done_button, SwitchClickListener(selection, baseUrls, onDismiss, 2.toByte()))
            .setNegativeButton(R.string.cancel_button, null)
            .setNeutralButton("Reset", DialogClickHandler(onDismiss, 9.toByte()))
            .show()
    }
}
