/*
 * Click on "add widget to home": asks the launcher to pin the medium widget.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.preference.Preference

class WidgetPinClickListener(val context: Context, val manager: AppWidgetManager) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        WidgetSettingsFragment.pinWidgetToHome(context, manager, preference)
        return true
    }
}
