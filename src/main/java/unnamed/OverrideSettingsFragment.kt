/*
 * Builds a picker screen for one override value from data that a subclass supplies.
 * onCreatePreferences always uses the same order: first an unset item, then a custom category
 * filled by addCustomOverrideItems, then one category for each entry of overrideGroups. Every
 * radio item comes from addOverridePreference. That method compares the item's value with
 * currentOverride and keeps the matching item in checkedPreference, so currentOverride is read
 * while the screen is being built.
 */
package unnamed

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import flipboard.preference.RadioButtonPreference
import java.util.Objects

/**
 * Abstract base class for a preference fragment for choosing from a list of predefined overrides,
 * with an option to add custom overrides.
 */
abstract class OverrideSettingsFragment : PreferenceFragmentBase() {
    abstract val currentOverride: String?

    abstract val overrideGroups: List<Pair<String, Map<String?, String?>>>

    /**
     * When this is null, the loop in addCustomOverrideItems is skipped and no custom items are
     * listed.
     */
    abstract val customOverrides: Set<String?>?
    abstract fun setCurrentOverride(override: String?)
    abstract fun removeCustomOverride(override: String?)
    abstract fun setCustomOverrides(customOverrides: Set<String?>?)
    /**
     * Holds the item whose value equaled currentOverride when the items were built; if several
     * items match, the last one built is kept.
     */
    @JvmField var checkedPreference: RadioButtonPreference? = null
    final override fun onCreatePreferences() {
        val preferenceScreen: PreferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
        val context: Context = preferenceScreen.getContext()
        val preference = Preference(context)
        preference.setTitle("<Un-set override>")
        preference.setSummary("disables the override")
        preference.setOnPreferenceClickListener(MultiCallback(this, 12.toByte()))
        preference.isIconSpaceReserved = false
        preferenceScreen.addPreference(preference)
        val heading = PreferenceCategory(context)
        heading.setTitle("Custom Overrides")
        heading.isIconSpaceReserved = false
        // The heading is added to the screen before addCustomOverrideItems fills it. Adding an
        // item to a group hands the item the group's PreferenceManager, and a detached group has
        // none.
        preferenceScreen.addPreference(heading)
        addCustomOverrideItems(heading)
        for (group in overrideGroups) {
            val groupName = group.first
            val overrides = group.second
            val category = PreferenceCategory(context)
            category.setTitle(groupName)
            category.isIconSpaceReserved = false
            preferenceScreen.addPreference(category)
            for (override in overrides.entries) {
                addOverridePreference(category, override.key, override.value)
            }
        }
        setPreferenceScreen(preferenceScreen)
    }

    fun addCustomOverrideItems(customCategory: PreferenceCategory) {
        val preference = Preference(customCategory.getContext())
        preference.setTitle("<Add custom>")
        preference.setSummary("make sure to select it afterwards")
        preference.setOnPreferenceClickListener(ActionHandler(preference, this, customCategory))
        preference.isIconSpaceReserved = false
        customCategory.addPreference(preference)
        // Custom overrides are passed with a null title, so each value becomes its own title and
        // has no summary.
        val overrides = customOverrides
        if (overrides != null) {
            for (override in overrides) {
                addOverridePreference(customCategory, null, override)
            }
        }
        if (!customOverrides.isNullOrEmpty()) {
            val clearCustomOverridesItem = Preference(customCategory.getContext())
            clearCustomOverridesItem.setTitle("<Delete all custom>")
            clearCustomOverridesItem.setSummary("clears the custom overrides list")
            clearCustomOverridesItem.setOnPreferenceClickListener(ActionWrapper(this, customCategory, 19.toByte()))
            clearCustomOverridesItem.isIconSpaceReserved = false
            customCategory.addPreference(clearCustomOverridesItem)
        }
    }

    fun addOverridePreference(
        category: PreferenceCategory,
        title: String?,
        override: String?
    ) {
        val item =
            RadioButtonPreference(Objects.requireNonNull(category.getContext()))
        // Example: title "Staging" with override "s1" gives the title Staging and the summary s1,
        // while a null title gives the title s1 and no summary.
        item.setTitle(if (title != null) title else override)
        item.setSummary(if (title != null) override else null)
        // Kotlin == is null-safe, so when currentOverride is null, any item whose override is also
        // null is checked.
        item.setChecked(currentOverride == override)
        if (item.isChecked()) {
            checkedPreference = item
        }
        item.setOnPreferenceClickListener(TaggedCallback(this, item, title, override, 6.toByte()))
        item.isIconSpaceReserved = false
        category.addPreference(item)
    }
}
