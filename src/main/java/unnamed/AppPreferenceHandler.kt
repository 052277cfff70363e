/*
 * Account settings rows that are handled on the web: kind 0 (change email) and kind 1 (update password) open the
 * account help page in the in-app web view, titled after the row.
 */
package unnamed

import android.content.Context
import androidx.preference.Preference
import flipboard.app.R

class AppPreferenceHandler(val context: Context, val kind: Byte) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val title = context.getString(if (kind.toInt() == 0) R.string.change_email else R.string.update_password)
        LinkHelper.openUrlInSection(context, title, AdConfig.current().AccountHelpURLString, "settings")
        return true
    }
}
