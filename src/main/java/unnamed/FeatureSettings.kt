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
}
