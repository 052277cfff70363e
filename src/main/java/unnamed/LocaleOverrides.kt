package unnamed

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import kotlin.reflect.KProperty

/** The "locale_override" debug setting, and the device's own locale that applies without it. */
object LocaleOverrides {
    @JvmStatic
    fun currentOverride(): String? =
        AppPreferences.get().getString("locale_override", null)?.takeIf { it.isNotEmpty() && it != EditionRegistry.SYSTEM_DEFAULT }

    /** The delegate a settings dialog writes the chosen locale to. */
    @JvmField
    val storedValue = PreferenceProperty<String?>(AppPreferences.get(), "locale_override", null, StringPreferenceReader, StringPreferenceWriter)

    var localeOverride: String? by storedValue

    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(LocaleOverrides::localeOverride)

    @JvmStatic
    fun getOverride(): String? = currentOverride()

    /** A blank custom locale was entered: say so and offer the locale list again. */
    @JvmStatic
    fun onInvalidInput(context: Context, onChanged: BaseUrlCallback) {
        Toast.makeText(context, "Enter a locale such as fr or pt_BR", Toast.LENGTH_SHORT).show()
        ActionDialogs.show(context, onChanged)
    }

    /** For example "en_US". */
    @JvmStatic
    val systemLocaleName: String
        get() = Resources.getSystem().configuration.locales[0].toString()
}
