/*
 * Checkbox preference that wires a ContextualHelpClickListener, given the help view and this
 * preference, to the row's contextual help view on every bind. When the row layout has no such
 * view, findViewById returns null and the ?. call skips the wiring.
 */
package flipboard.preference

import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder
import flipboard.app.R
import unnamed.ContextualHelpClickListener

class CheckBoxPreferenceWithContextualHelp : CheckBoxPreference {

    protected constructor() : super(null, null)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder);
        val helpButton = holder.findViewById(R.id.preference_contextual_help)
        helpButton?.setOnClickListener(ContextualHelpClickListener(helpButton, this))
    }

}
