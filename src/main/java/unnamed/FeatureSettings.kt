/*
 * Debug overrides of server-driven features; null means no override.
 */
package unnamed

object FeatureSettings {
    /** Ad unit that detail banners use instead of the section's own. */
    @JvmStatic
    var adUnitIdOverride: String? = null
}
