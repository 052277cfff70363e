/*
 * Checkbox preference whose widget layout is the radio button, and whose onClick() override
 * calls the superclass only while it is unchecked.
 */
package flipboard.preference

import android.content.Context
import androidx.preference.CheckBoxPreference
import flipboard.app.R

class RadioButtonPreference(context: Context) : CheckBoxPreference(context, null) {

    init {
        widgetLayoutResource = R.layout.preference_widget_radio_button
    }

    override fun onClick() {
        if (!isChecked) {
            super.onClick()
        }
    }
}
