/*
 * Builds a settings screen in code. It points the preference manager at a named shared-preferences
 * file, then creates a screen with five checkboxes and shows it. It then adds a "Custom feeds"
 * category to that screen, holding a switch and a checkbox that depends on the switch. Each
 * preference stores its value under its string key in that file.
 */
package unnamed

import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat

class SettingsFragment : PreferenceFragmentBase() {
    companion object {
        /** The name of the content locale in use, for a locale setting's summary. */
        @JvmStatic
        fun localeLabel(): String =
            (AppPrefsHub.locale()?.let { java.util.Locale.forLanguageTag(it.replace('_', '-')) } ?: java.util.Locale.getDefault()).displayName
    }

    override fun onCreatePreferences() {
        // This must run before any preference is attached, so that every value is read from and
        // written to this file rather than the default preferences.
        preferenceManager.setSharedPreferencesName("flipboard_settings")
        val context = requireContext()
        preferenceManager.createPreferenceScreen(context).apply {
            val pref1 = CheckBoxPreference(context, null)
            pref1.apply {
                setKey("pref_key_always_allow_rotation")
                setTitle("Always allow rotation")
                setDefaultValue(false)
                y()
            }
            addPreference(pref1)
            val pref2 = CheckBoxPreference(context, null)
            pref2.apply {
                setKey("pref_key_enable_ngl_snap_scrolling")
                setTitle("Enable NGL snap-scrolling")
                // Three preferences get a DebugPreferenceHandler built from the context and an
                // integer (21, 22 and 23 in this file). Each pairing is fixed here, and the
                // handler is assigned to e before y() runs.
                onPreferenceChangeListener = DebugPreferenceHandler(context, 21)
                setDefaultValue(false)
                y()
            }
            addPreference(pref2)
            val pref3 = CheckBoxPreference(context, null)
            pref3.apply {
                setKey("pref_key_enable_detail_view_hide_on_scroll")
                setTitle("Enable Detail View's hide bars on scroll")
                setDefaultValue(false)
                y()
            }
            addPreference(pref3)
            val pref4 = CheckBoxPreference(context, null)
            pref4.apply {
                setKey("pref_key_enable_venetia_magazine_info_sheet")
                setTitle("Enable Venetia Magazine Info Sheet")
                setDefaultValue(false)
                y()
            }
            addPreference(pref4)
            val pref5 = CheckBoxPreference(context, null)
            pref5.apply {
                setKey("pref_key_enable_venetia_magazine_subscriptions")
                setTitle("Enable Venetia Magazine Subscriptions")
                setDefaultValue(false)
                y()
            }
            addPreference(pref5)

            // The screen is shown before the category is added. The category and its children go
            // into this same screen object afterwards.
            preferenceScreen = this

            val pref7 = PreferenceCategory(context, null)
            pref7.apply {
                setTitle("Custom feeds")
                y()
            }
            // The category has to be on the screen before children are added to it at the lines
            // below. Adding preferences to a group that is not yet attached fails in androidx.
            addPreference(pref7)
            val pref8 = SwitchPreferenceCompat(context, null)
            pref8.apply {
                setKey("pref_key_enable_custom_feeds_features")
                setTitle("Enable Custom Feeds")
                setSummary("(switch off to disable all Custom Feed features)")
                setDefaultValue(false)
                onPreferenceChangeListener = DebugPreferenceHandler(context, 22)
                y()
                pref7.addPreference(pref8)
            }
            val pref9 = CheckBoxPreference(context, null)
            pref9.apply {
                setKey("pref_key_show_custom_feeds_in_toc")
                // The leading spaces and arrow set this title visually under the switch above it.
                setTitle("  \u25ba  Show Custom Feeds tab in TOC")
                setDefaultValue(true)
                onPreferenceChangeListener = DebugPreferenceHandler(context, 23)
                y()
                pref7.addPreference(pref9)
            }
            // The dependency is looked up by key when it is set, so the switch must already be in
            // the hierarchy. While the switch is off, this checkbox is disabled.
            pref9.setDependency("pref_key_enable_custom_feeds_features")
        }
    }
}
