/*
 * Shared access to the app's preference files.
 */
package unnamed

import android.content.SharedPreferences

object AppPrefsHub {
    /** Help-desk log lines. */
    @JvmStatic
    fun debug(tag: String, message: String, error: Throwable?) {
        android.util.Log.d(tag, message, error)
    }

    @JvmStatic
    fun warn(tag: String, message: String, error: Throwable?) {
        android.util.Log.w(tag, message, error)
    }

    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable?) {
        android.util.Log.e(tag, message, error)
    }

    private const val WIDGET_UPDATE_INTERVAL = "pref_key_widget_update_interval_millis"

    /** Preferences of the home-screen widgets (update interval, last shown item per widget). */
    @JvmStatic
    fun widgetPrefs(): SharedPreferences =
        AppSessionManager.instance.appContext.getSharedPreferences("flipboard_widget", 0)

    /** The app's settings store. */
    @JvmStatic
    fun prefs(): SharedPreferences = AppPreferences.get()

    @JvmStatic
    fun widgetScheduler(): WidgetRefreshScheduler = WidgetRefreshScheduler.instance

    /** The stored widget update interval, or the default when none (or an unknown one) is stored. */
    @JvmStatic
    fun widgetRefreshInterval(): WidgetUpdateFrequency {
        val millis = widgetPrefs().getLong(WIDGET_UPDATE_INTERVAL, WidgetUpdateFrequency.DEFAULT.getIntervalMillis())
        return WidgetUpdateFrequency.entries.find { it.getIntervalMillis() == millis } ?: WidgetUpdateFrequency.DEFAULT
    }

    @JvmStatic
    fun setWidgetRefreshInterval(frequency: WidgetUpdateFrequency) {
        widgetPrefs().edit().putLong(WIDGET_UPDATE_INTERVAL, frequency.getIntervalMillis()).apply()
    }

    /** The content locale chosen in the settings, or null for the device's. */
    @JvmStatic
    fun locale(): String? = AppPreferences.get().getString("content_guide_locale", null)

    /** Shows the label of a list setting's chosen entry as its summary. */
    @JvmStatic
    fun listSummaryProvider(): androidx.preference.Preference.SummaryProvider<androidx.preference.ListPreference> =
        androidx.preference.ListPreference.SimpleSummaryProvider.getInstance()
}
