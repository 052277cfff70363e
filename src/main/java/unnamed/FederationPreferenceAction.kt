/*
 * After the federation switch changed (kind 0): shows the federated-username row only while federation is on and
 * unlocks the switch again.
 */
package unnamed

import androidx.preference.Preference
import androidx.preference.TwoStatePreference

class FederationPreferenceAction(val switch: TwoStatePreference, val preference: Preference, val kind: Byte) : Action {
    override fun invoke(): Any? {
        preference.isVisible = switch.isChecked
        switch.isEnabled = true
        return Unit
    }
}
