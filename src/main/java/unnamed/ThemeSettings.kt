/*
 * The day/night theme choice: stored as a ThemeOption ordinal under "pref_key_day_night_mode" and
 * applied through AppCompatDelegate.
 */
package unnamed

import androidx.appcompat.app.AppCompatDelegate

object ThemeSettings {
    @JvmStatic
    fun currentMode(): ThemeOption =
        ThemeOption.values().getOrNull(AppPreferences.get().getInt("pref_key_day_night_mode", ThemeOption.SYSTEM.ordinal))
            ?: ThemeOption.SYSTEM

    @JvmStatic
    fun applyCurrentMode() {
        AppCompatDelegate.setDefaultNightMode(currentMode().mode)
    }
}
