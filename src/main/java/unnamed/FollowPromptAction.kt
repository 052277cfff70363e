/*
 * Closing the personalize sheet that a follow opened (kind 1): the follow button shows the
 * section's state again.
 */
package unnamed

import flipboard.gui.FollowButton

class FollowPromptAction(val button: FollowButton, val section: Section, val kind: Byte) : ActionHandler3 {
    override fun invoke(changed: Any?): Any? {
        button.setSection(section)
        return Unit
    }
}
