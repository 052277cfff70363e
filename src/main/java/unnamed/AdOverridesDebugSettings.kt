/*
 * Connects the override settings screen to ad overrides: reads and writes go to FeatureSettings
 * stored properties, and the groups on offer come from the current AdConfig.
 */
package unnamed

class AdOverridesDebugSettings : OverrideSettingsFragment() {

    override fun setCurrentOverride(s: String?) {
        // The current override and the custom override set are separate stored values.
        FeatureSettings.gamUnitIdOverride = s
    }

    override fun removeCustomOverride(s: String?) {
        FeatureSettings.gamUnitIdCustomOverrides = FeatureSettings.gamUnitIdCustomOverrides?.minus(s)
    }

    override val customOverrides: Set<String?>? get() {
        return FeatureSettings.gamUnitIdCustomOverrides
    }

    /**
     * Product overrides are listed before engineering ones.
     */
    override val overrideGroups: List<OverrideGroup> get() {
        return listOf(
            OverrideGroup("Ad Product Overrides", AdConfig.current().getAdProductOverrides()),
            OverrideGroup("Ad Engineering Overrides", AdConfig.current().getAdEngineeringOverrides())
        )
    }

    override val currentOverride: String? get() {
        return FeatureSettings.adUnitIdOverride()
    }

    override fun setCustomOverrides(set: Set<String?>?) {
        FeatureSettings.gamUnitIdCustomOverrides = set
    }
}

/** A titled group of overrides: label to value. */
typealias OverrideGroup = Pair<String, Map<String?, String?>>
