package unnamed

import android.content.res.Resources

/** The "locale_override" debug setting, and the device's own locale that applies without it. */
object LocaleOverrides {
    @JvmStatic
    fun currentOverride(): String? =
        AppPreferences.get().getString("locale_override", null)?.takeIf { it.isNotEmpty() && it != EditionRegistry.SYSTEM_DEFAULT }

    /** For example "en_US". */
    @JvmStatic
    val systemLocaleName: String
        get() = Resources.getSystem().configuration.locales[0].toString()
}
