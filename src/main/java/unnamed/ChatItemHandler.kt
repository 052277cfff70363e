/*
 * Accept button of a chat user-comms item shown for a section: opens that section's content guide
 * (ChatActionHandler kind 0).
 */
package unnamed

import flipboard.activities.FlipboardActivity

class ChatItemHandler(val section: Section, val activity: FlipboardActivity, val text: String?) : (String?, Int?) -> Unit {
    override fun invoke(actionUrl: String?, index: Int?) {
        ChatActionHandler(activity, section, text, 0).invoke(null)
    }
}
