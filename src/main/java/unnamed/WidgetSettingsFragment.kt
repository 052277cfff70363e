/*
 * Builds the widget settings preference screen. On Android O and later, it adds a category with an
 * "add widget to home" entry, but only when the launcher supports pinning. It then adds an
 * update-frequency category with one radio preference per WidgetUpdateFrequency, followed by a
 * footer. pinWidgetToHome logs the action and asks the system to pin the medium widget, with a
 * broadcast as the callback.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import flipboard.app.R
import flipboard.preference.FLPreferenceCategory
import flipboard.preference.RadioButtonPreference
import flipboard.toolbox.usage.UsageEvent
import flipboard.widget.FlipboardWidgetMedium
import flipboard.widget.FlipboardWidgetPinBroadcastReceiver

class WidgetSettingsFragment : BasePreferenceFragment() {

    override fun createPreferences() {
        val context = requireContext()
        val preferenceScreen: PreferenceScreen = b.a(context)


        // Requesting an app widget pin needs API 26, so older devices skip the whole pin category.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FLPreferenceCategory(context, null).apply {
                noMargins = true
                y()
                preferenceScreen.I(this)
                val appWidgetManager: AppWidgetManager? = context.getSystemService(AppWidgetManager::class.java)
                if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported) {
                    Preference(context, null).apply {
                        D(R.string.add_widget_to_home)
                        f = CallbackDispatcher(context, appWidgetManager, 26)
                        y()
                    }.also { I(it) }
                }
            }
        }

        PreferenceCategory(context, null).apply {
            D(R.string.widget_update_frequency)
            y()
            preferenceScreen.I(this)
        }.also { updateFrequencyCategory ->
            if (!widgetPreferences().contains("pref_key_widget_update_interval_millis")) {
                setWidgetUpdateFrequency(WidgetUpdateFrequency.NEVER)
            }
            // Shared with every UpdateFrequencySelector. Its a field starts as the radio whose h0
            // is set after I(...), and stays null if no radio has it.
            val allPreferences = a38<RadioButtonPreference?>()
            WidgetUpdateFrequency.entries.forEach { frequency ->
                RadioButtonPreference(context).apply {
                    D(frequency.displayNameResId)
                    I(widgetUpdateFrequency() == frequency)
                    if (this.h0) {
                        allPreferences.a = this
                    }

                    f = UpdateFrequencySelector(allPreferences, this, frequency)
                    y()
                }.also { updateFrequencyCategory.I(it) }
            }
        }
        addPreferenceFooter(preferenceScreen)
    }

    companion object {
        @JvmStatic
        fun pinWidgetToHome(
            context: Context,
            manager: AppWidgetManager,
            preference: Preference
        ) {
            val event = UsageEvent.create(
                UsageEvent.EventAction.enter,
                UsageEvent.EventCategory.general
            )
            event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.pin_widget_to_home)
            event.submit()
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls;
            // FLAG_IMMUTABLE keeps the receiver intent unchangeable by the launcher.
            val pinIntent = PendingIntent.getBroadcast(
                context, 0, Intent(context, FlipboardWidgetPinBroadcastReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            manager.requestPinAppWidget(ComponentName(context, FlipboardWidgetMedium::class.java), null, pinIntent)
        }
    }
}
