/*
 * Unlocks (kind 1) or locks (other kinds) a switch preference while the change it started runs.
 */
package unnamed

import androidx.preference.TwoStatePreference

class SwitchAction(val preference: TwoStatePreference, val kind: Byte) : Action {
    override fun invoke(): Any? {
        preference.isEnabled = kind.toInt() == 1
        return Unit
    }
}
