/*
 * Debug overrides of the Flap (content API) base URL: the URL in force and the custom URLs the
 * user added, both kept in preferences, where FlapClient reads the override.
 */
package unnamed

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
}
