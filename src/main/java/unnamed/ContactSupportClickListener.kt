/*
 * The "contact support" button of the require-email dialog (kind 0): opens the account help page.
 */
package unnamed

import flipboard.activities.FlipboardActivity

class ContactSupportClickListener(val activity: FlipboardActivity, val kind: Byte) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        LinkHelper.openUrlInSection(activity, null, AdConfig.current().accountHelpURLString, "require_email")
    }
}
