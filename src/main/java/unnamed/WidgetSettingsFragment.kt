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

class WidgetSettingsFragment : PreferenceFragmentBase() {

    override fun onCreatePreferences() {
        val context = requireContext()
        val preferenceScreen: PreferenceScreen = preferenceManager.createPreferenceScreen(context)


        // Requesting an app widget pin needs API 26, so older devices skip the whole pin category.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FLPreferenceCategory(context, null).apply {
                removeMargins = true
                isIconSpaceReserved = false
                preferenceScreen.addPreference(this)
                val appWidgetManager: AppWidgetManager? = context.getSystemService(AppWidgetManager::class.java)
                if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported) {
                    Preference(context, null).apply {
                        setTitle(R.string.add_widget_to_home)
                        onPreferenceClickListener = WidgetPinClickListener(context, appWidgetManager)
                        isIconSpaceReserved = false
                    }.also { addPreference(it) }
                }
            }
        }

        PreferenceCategory(context, null).apply {
            setTitle(R.string.widget_update_frequency)
            isIconSpaceReserved = false
            preferenceScreen.addPreference(this)
        }.also { updateFrequencyCategory ->
            if (!AppPrefsHub.widgetPrefs().contains("pref_key_widget_update_interval_millis")) {
                AppPrefsHub.setWidgetRefreshInterval(WidgetUpdateFrequency.NEVER)
            }
            // Shared with every UpdateFrequencySelector. Its value starts as the radio that is
            // checked after isChecked is set, and stays null if no radio is.
            val allPreferences = FlowState()
            WidgetUpdateFrequency.entries.forEach { frequency ->
                RadioButtonPreference(context).apply {
                    setTitle(frequency.displayNameResId)
                    isChecked = AppPrefsHub.widgetRefreshInterval() == frequency
                    if (this.isChecked) {
                        allPreferences.value = this
                    }

                    onPreferenceClickListener = UpdateFrequencySelector(allPreferences, this, frequency)
                    isIconSpaceReserved = false
                }.also { updateFrequencyCategory.addPreference(it) }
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
