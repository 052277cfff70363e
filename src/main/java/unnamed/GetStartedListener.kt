/*
 * The "Get started" button of the federation dialog (kind 0): leaves the switch as it was and opens the account
 * help page in the in-app web view.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import flipboard.app.R

class GetStartedListener(val context: Context, val action: Action?, val kind: Byte) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action?.invoke()
        LinkHelper.openUrlInSection(
            context, context.getString(R.string.profile_view_get_started_button_title),
            AdConfig.current().AccountHelpURLString, "settings"
        )
    }
}
