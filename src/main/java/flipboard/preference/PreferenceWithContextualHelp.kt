/*
 * Preference that carries helpText. widgetLayoutResource is assigned the contextual-help widget layout at
 * construction, before any bind. Each bind attaches a ClickActionListener, given the help view and
 * this preference, to the row's help view when one is present.
 */
package flipboard.preference

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import flipboard.app.R
import unnamed.ClickActionListener

class PreferenceWithContextualHelp(context: Context, val helpText: String) : Preference(context, null) {

    init {
        widgetLayoutResource = R.layout.preference_widget_contextual_help
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val helpButton = holder.findViewById(R.id.preference_contextual_help)
        helpButton?.setOnClickListener(ClickActionListener(helpButton, this, 1.toByte()))
    }
}
