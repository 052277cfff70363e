/*
 * The stored feed layout choice; true asks for the scrolling ("ngl") layout.
 */
package unnamed

object NglPreferences {
    @JvmStatic
    fun setScrollOptIn(scroll: Boolean) {
        AppPreferences.get().edit().putBoolean("pref_key_ngl_toggle", scroll).apply()
    }

    @JvmStatic
    fun isScrollOptIn(): Boolean = AppPreferences.get().getBoolean("pref_key_ngl_toggle", false)
}
