/*
 * Connects the override settings screen to ad overrides: reads and writes go to FeatureSettings
 * delegated properties, and the groups on offer come from the current AdConfig.
 */
package unnamed

class AdOverridesDebugSettings : OverrideSettingsFragment() {

    override fun setCurrentOverride(s: String?) {
        // Slot 0 of delegatedProperties is the current override, slot 1 the removed custom
        // override and slot 2 the custom override set, so each call must use the delegate that
        // matches its slot.
        FeatureSettings.currentOverrideDelegate.setValue(FeatureSettings.INSTANCE, FeatureSettings.delegatedProperties[0], s)
    }

    override fun removeCustomOverride(s: String?) {
        FeatureSettings.removedCustomOverrideDelegate.setValue(FeatureSettings.INSTANCE, FeatureSettings.delegatedProperties[1], s)
    }

    override fun getCustomOverrides(): MutableSet<String>? {
        val overrides = FeatureSettings.customOverridesDelegate.getValue(FeatureSettings.INSTANCE, FeatureSettings.delegatedProperties[2])
        return overrides as MutableSet<String>?
    }

    /**
     * Product overrides are listed before engineering ones.
     */
    override fun getOverrideGroups(): MutableList<OverrideGroup> {
        return ListFactory.listOf(
            OverrideGroup("Ad Product Overrides", AdConfig.current().getAdProductOverrides()),
            OverrideGroup("Ad Engineering Overrides", AdConfig.current().getAdEngineeringOverrides())
        )
    }

    override fun getCurrentOverride(): String? {
        return FeatureSettings.INSTANCE.currentOverride()
    }

    override fun setCustomOverrides(set: MutableSet<String>) {
        FeatureSettings.customOverridesDelegate.setValue(FeatureSettings.INSTANCE, FeatureSettings.delegatedProperties[2], set)
    }
}
