/*
 * Checkbox preference whose Z is assigned the radio-button widget layout, and whose m() override
 * calls the superclass only while h0 is false.
 */
package flipboard.preference

import android.content.Context
import androidx.preference.CheckBoxPreference
import flipboard.app.R

class RadioButtonPreference(context: Context) : CheckBoxPreference(context, null) {

    init {
        Z = R.layout.preference_widget_radio_button
    }

    override fun m() {
        if (!h0) {
            super.m()
        }
    }
}
