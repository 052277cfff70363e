/*
 * Result of the muted-authors screen opened from settings: once it closes with RESULT_OK, the settings entry shows how
 * many authors are still muted.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import flipboard.app.R

class MuteResultCallback(val pref: Preference, val fragment: Fragment, val kind: Int) : ActivityResultCallback {
    override fun onResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || !fragment.isAdded) return
        val count = AppSessionManager.instance.getCurrentAccount().userState?.state?.data?.getMutedAuthors()?.size ?: 0
        pref.summary = fragment.resources.getQuantityString(R.plurals.settings_muted_authors_count, count, count)
    }
}
