/*
 * Settings screen that reads and writes ad unit overrides in `FeatureSettings`, offering one fixed
 * group of banner ad units as the selectable choices.
 */
package unnamed

class AdUnitSettings : OverrideSettingsFragment() {  companion object {
    @JvmField
    val bannerAdUnits = mapOf<String?, String?>(
        Pair("Fixed size banner", "/21775744923/example/fixed-size-banner"),
        Pair("Adaptive banner", "/21775744923/example/adaptive-banner")
    )
  }

  @JvmField
  val sampleAdUnits = listOf(
    Pair("Google Sample Ad Units", bannerAdUnits)
  )

  override val currentOverride get() = FeatureSettings.currentOverride
  override fun setCurrentOverride(value: String?) {
    FeatureSettings.currentOverride = value
  }

  override val customOverrides get() = FeatureSettings.customOverrides
  override fun setCustomOverrides(value: Set<String?>?) {
    FeatureSettings.customOverrides = value
  }

  override fun removeCustomOverride(value: String?) {
    FeatureSettings.customOverrideRemove = value
  }

  /**
   * Returns a single group whose map links each display label to its ad unit path.
   */
  override val overrideGroups: List<Pair<String, Map<String?, String?>>> get() {
    return sampleAdUnits
  }
}
