/*
 * Builds a preference screen with a global logging checkbox, followed by one checkbox per
 * registered log configuration, then hands it to applyPreferenceScreen. Each per-config box starts
 * from that config's current enabled state and gets its own LogToggleListener keyed by log id.
 */
package unnamed

import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen

import java.util.ArrayList

/**
 * List each LogConfig below one checkbox per section selecting whether or not to enable logging for
 * that LogConfig
 */
class FlogSettingsFragment : PreferenceFragmentBase() {
    override fun onCreatePreferences() {
        preferenceManager.sharedPreferencesName = "flipboard_settings"
        val context = requireContext()
        val screen: PreferenceScreen = preferenceManager.createPreferenceScreen(context)
        val category = PreferenceCategory(context, null).apply {
            E("FLog")
            y()
        }
        screen.I(category)
        category.I(
            CheckBoxPreference(context, null).apply {
                key = "pref_key_flogging_enabled"
                E("Enable FLogs")
                setDefaultValue(java.lang.Boolean.FALSE)
                e = FlogToggleListener(11)
                y()
            }
        )

        val legacyCategory = PreferenceCategory(context, null).apply {
            E("Legacy logs")
            y()
        }
        screen.I(legacyCategory)

        val sortedLogIds: ArrayList<String>
        // The ids are copied and sorted while holding the registry lock, so the loop below works
        // on a stable snapshot. The lookups inside the loop run outside the lock.
        synchronized(FlipLogger.sink) {
            sortedLogIds = ArrayList((FlipLogger.formatter.value as Map<String, FlipLogger>).keys)
            sortedLogIds.sort()
        }
        for (logId in sortedLogIds) {
            legacyCategory.I(
                CheckBoxPreference(context, null).apply {
                    E(logId)
                    I(FlipLogger.forName(logId).enabled)
                    f = LogToggleListener(logId, 0)
                    y()
                }
            )
        }
        attachScreen(screen)
    }
}
