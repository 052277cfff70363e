/*
 * Builds the cache settings screen with two list preferences, persisted under cache_location and
 * cache_size in the flipboard_settings file, plus an action entry handled by ContextClickActions.
 * Both lists are filled from their enum entries, so adding an enum constant adds a choice.
 */
package unnamed

import androidx.preference.ListPreference
import androidx.preference.Preference
import flipboard.app.R

internal class CacheSettingsFragment : PreferenceFragmentBase() {
    override fun onCreatePreferences() {
        preferenceManager.sharedPreferencesName = "flipboard_settings"
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)
        ListPreference(context, null).apply {
            key = "cache_location"
            setTitle(R.string.settings_content_cache_location)
            setDialogTitle(R.string.settings_content_cache_location)
            entries = CacheLocation.entries.map { getString(it.displayNameResId) }.toTypedArray()
            // Labels and values are mapped from the same entries list, so index i of each array
            // refers to the same CacheLocation.
            entryValues = CacheLocation.entries.map { it.location }.toTypedArray()
            summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            setDefaultValue(CacheLocation.EXTERNAL_STORAGE.location)
            y()
            screen.addPreference(this)
        }
        ListPreference(context, null).apply {
            key = "cache_size"
            setTitle(R.string.settings_content_cache_maxsize)
            setDialogTitle(R.string.settings_content_cache_maxsize)
            entries = CacheSize.entries.map { it.displayName }.toTypedArray()
            // The stored value is the display name itself, so changing a CacheSize displayName
            // changes both what is persisted and the default below.
            entryValues = entries
            summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            setDefaultValue(CacheSize.MB_128.displayName)
            y()
            screen.addPreference(this)
        }
        Preference(context, null).apply {
            setTitle(R.string.settings_content_cache_clear_action)
            onPreferenceClickListener = DebugPreferenceHandler(context, 8)
            y()
            screen.addPreference(this)
        }
        attachScreen(screen)
    }
}
