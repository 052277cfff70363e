/*
 * Puts a switch preference back to the state it had before the click (checked was the state after it), when the
 * change is cancelled or fails.
 */
package unnamed

import androidx.preference.TwoStatePreference

class SwitchStateAction(val preference: TwoStatePreference, val checked: Boolean, val kind: Byte) : Action {
    override fun invoke(): Any? {
        preference.isChecked = !checked
        return Unit
    }
}
