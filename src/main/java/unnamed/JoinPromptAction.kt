/*
 * Runs once the user joined a group from a join prompt, by kind: 25 closes the sheet that showed the
 * join form.
 */
package unnamed

import android.app.Dialog

class JoinPromptAction(val sheet: Dialog, val section: Section, val kind: Byte) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
    }
}
