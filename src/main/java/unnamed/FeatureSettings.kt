/*
 * Debug overrides of server-driven features; null means no override.
 */
package unnamed

object FeatureSettings {
    /** Ad unit that detail banners use instead of the section's own. */
    @JvmStatic
    var adUnitIdOverride: String? = null

    /** The detail banner ad unit override chosen on AdUnitSettings (same value as adUnitIdOverride). */
    var currentOverride: String?
        get() = adUnitIdOverride
        set(value) { adUnitIdOverride = value }

    /** Ad unit paths added by hand on AdUnitSettings. */
    var customOverrides: Set<String?>? = null

    /** Setting it removes that value from customOverrides. */
    var customOverrideRemove: String? = null
        set(value) { customOverrides = customOverrides?.minus(value) }

    /** Debug override value and name typed in the debug settings dialogs (DialogClickHandler3). */
    @JvmStatic
    var overrideValue: String? = null

    @JvmStatic
    var nameOverride: String? = null

    /** GAM ad unit for feed ads picked on AdOverridesDebugSettings, and the units added there by hand. */
    var gamUnitIdOverride: String? by PropertyDelegate(ValueSupplier(25.toByte()))
    var gamUnitIdCustomOverrides: Set<String?>? by PropertyDelegate(ValueSupplier(27.toByte()))

    /** Typed on the ads debug screen (AdsSettingsFragment); null means not set. */
    var gamTestDeviceId: String? by stringPref("pref_key_gam_test_device_id")
    var preRollAdUnitOverride: String? by stringPref("pref_key_preroll_ad_unit_id_override")
    var flcpmOverride: String? by stringPref("pref_key_flcpm_override")

    /** Two more debug overrides, cleared by the Reset buttons of DialogClickHandler kinds 11 and 12. */
    var featureOverride: String? = null
    var summaryOverride: String? = null

    val instance get() = this

    fun adUnitIdOverride() = gamUnitIdOverride

    fun detailBannerAdUnitIdOverride() = adUnitIdOverride

    fun preRollAdUnitIdOverride() = preRollAdUnitOverride

    fun flcpmOverride() = flcpmOverride

    private fun stringPref(key: String) =
        PropertyDelegate { PreferenceProperty<String?>(AppPreferences.get(), key, null, StringReader.INSTANCE, EditorPutString.INSTANCE) }
}
