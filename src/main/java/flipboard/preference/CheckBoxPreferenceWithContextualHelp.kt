/*
 * Checkbox preference that wires a ClickActionListener (kind 1), given the help view and this
 * preference, to the row's contextual help view on every bind. When the row layout has no such
 * view, findViewById returns null and the ?. call skips the wiring.
 */
package flipboard.preference

import android.content.Context
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder
import flipboard.app.R
import unnamed.ClickActionListener

class CheckBoxPreferenceWithContextualHelp : CheckBoxPreference {

    /** Shown by the row's help button (ClickActionListener kind 1), as for [PreferenceWithContextualHelp]. */
    var helpText: String = ""

    constructor(context: Context, helpText: String) : super(context, null) {
        this.helpText = helpText
        widgetLayoutResource = R.layout.preference_widget_contextual_help
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder);
        val helpButton = holder.findViewById(R.id.preference_contextual_help)
        helpButton?.setOnClickListener(ClickActionListener(helpButton, this, 1.toByte()))
    }

}
