/*
 * Link-opening settings, stored in the app's preferences.
 */
package unnamed

object LinkSettings {
    @JvmStatic
    var useCustomTabs: Boolean
        get() = AppPreferences.get().getBoolean("pref_key_use_custom_tabs", false)
        set(value) {
            AppPreferences.get().edit().putBoolean("pref_key_use_custom_tabs", value).apply()
        }
}
