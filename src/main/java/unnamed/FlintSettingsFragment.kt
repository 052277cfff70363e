/*
 * Builds a debug preference screen with two categories. The first shows the ad and order overrides
 * read from DebugOverrides. The second holds two persisted checkboxes, two items that open ad-unit
 * sub-screens, and a pre-roll override item. Click handlers receive the context and the item they
 * belong to. A shared-preference change listener is registered from onCreate until onDestroy, and
 * all summaries are read only once, when the screen is built.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen

/**
 * A debug fragment to support interaction with Flint.
 */
class FlintSettingsFragment : PreferenceFragmentBase() {
    /**
     * Kept in a field so that the very same instance is unregistered in onDestroy; unregistering a
     * different object would leave this one registered.
     */
    val preferenceChangeListener = PrefsChangeListener(this, 2)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.get().registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onDestroy() {
        AppPreferences.get().unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onDestroy()
    }

    override fun onCreatePreferences() {
        // Set before any keyed preference is created, so the checkbox values below are read from
        // and written to this named file instead of the default one.
        preferenceManager.sharedPreferencesName = "flipboard_settings"
        val context: Context = requireContext()
        val screen: PreferenceScreen = preferenceManager.createPreferenceScreen(context)

        // Flint Overrides
        run {
            val flintCategory = PreferenceCategory(context)
            flintCategory.setTitle("Flint")
            flintCategory.y()
            // The category is added to the screen before its items, because adding an item to a
            // group hands it the group's PreferenceManager, which a detached group lacks.
            screen.addPreference(flintCategory)

            // Ad Override
            run {
                val adOverrideItem = Preference(context)
                adOverrideItem.setTitle("Ad override")
                // A null override shows the "(No override)" placeholder instead of an empty
                // summary.
                adOverrideItem.setSummary(DebugOverrides.getAdOverride2() ?: "(No override)")
                adOverrideItem.setOnPreferenceClickListener(OverrideEditListener(1, context, adOverrideItem))
                adOverrideItem.y()
                flintCategory.addPreference(adOverrideItem)
            }

            // Order Override
            run {
                val adOrderOverrideItem = Preference(context)
                adOrderOverrideItem.setTitle("Order override")
                adOrderOverrideItem.setSummary(DebugOverrides.getOrderOverride2() ?: "(No override)")
                adOrderOverrideItem.setOnPreferenceClickListener(OverrideEditListener(2, context, adOrderOverrideItem))
                adOrderOverrideItem.y()
                flintCategory.addPreference(adOrderOverrideItem)
            }
        }

        // GAM overrides
        run {
            val gamCategory = PreferenceCategory(context)
            gamCategory.setTitle("GAM")
            gamCategory.y()
            screen.addPreference(gamCategory)

            // Direct Request
            run {
                val directRequestItem = CheckBoxPreference(context)
                // With this key the checkbox persists its state in the named file, and the false
                // default applies until the value is first written.
                directRequestItem.setKey("pref_key_enable_dfp_direct_request")
                directRequestItem.setTitle("Enable GAM direct request")
                directRequestItem.setDefaultValue(false)
                directRequestItem.y()
                gamCategory.addPreference(directRequestItem)
            }

            // Enable DFP Debug menu
            run {
                val enableGamDebugToolItem = CheckBoxPreference(context)
                enableGamDebugToolItem.setKey("pref_key_enable_dfp_debug_menu_in_toolbar")
                enableGamDebugToolItem.setTitle("Enable GAM debug menu in Toolbar overflow")
                enableGamDebugToolItem.isSingleLineTitle = true
                enableGamDebugToolItem.isSingleLineTitle = false
                enableGamDebugToolItem.setDefaultValue(false)
                enableGamDebugToolItem.setOnPreferenceChangeListener(DebugPreferenceHandler(context, 24.toByte()))
                enableGamDebugToolItem.y()
                gamCategory.addPreference(enableGamDebugToolItem)
            }

            // Banner Ad Unit ID Override
            run {
                val overrideItem = Preference(context)
                overrideItem.setKey("pref_key_ad_unit_id_override_picker")
                overrideItem.isPersistent = false
                overrideItem.setTitle("GAM Ad Unit ID Override")
                // There is no fallback here, so a null override leaves the summary empty.
                overrideItem.setSummary(FeatureSettings.adUnitIdOverride())
                // setFragment makes a tap open BannerAdUnitSettings through the preference
                // fragment's own navigation, so no click listener is needed.
                overrideItem.setFragment(AdOverridesDebugSettings::class.java.getName())
                overrideItem.y()
                gamCategory.addPreference(overrideItem)
            }
            // Detail/Article View Ad Unit ID Override
            run {
                val overrideItem = Preference(context)
                overrideItem.setKey("pref_key_detail_banner_ad_unit_id_override_picker")
                overrideItem.isPersistent = false
                overrideItem.setTitle("Detail View Banner Ad Unit ID Override")
                overrideItem.setSummary(FeatureSettings.detailBannerAdUnitIdOverride())
                overrideItem.setFragment(AdUnitSettings::class.java.getName())
                overrideItem.y()
                gamCategory.addPreference(overrideItem)
            }

            // PreRoll Ad Unit ID Override
            run {
                val overrideItem = Preference(context)
                overrideItem.setTitle("Pre-roll Ad Unit ID Override")
                // Unlike the two ad-unit items above, this item is handled by a click handler
                // instead of a sub-screen.
                overrideItem.setSummary(FeatureSettings.preRollAdUnitIdOverride() ?: "(No override)")
                overrideItem.setOnPreferenceClickListener(OverrideEditListener(4, context, overrideItem))
                overrideItem.y()
                gamCategory.addPreference(overrideItem)
            }
        }
        attachScreen(screen)
    }
}
