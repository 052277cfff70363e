/*
 * Button action of an alert over an activity; kind 24 runs the caller's action for the button.
 */
package unnamed

import flipboard.activities.FlipboardActivity

class AlertButtonAction(private val activity: FlipboardActivity, private val action: Action, private val kind: Byte) : Action {
    override fun invoke(): Any? = action.invoke()
}
