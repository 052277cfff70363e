/*
 * Opens a dialog titled with the clicked preference's title and holding a focused text field; both
 * buttons get no listener. The click is always reported as handled.
 */
package unnamed

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import flipboard.app.R

/** Click actions of debug preference entries, chosen by kind (28: test dialog with an edit text). */
class PreferenceClickActions(val fragment: Fragment, val kind: Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = fragment.requireContext()
        val view = View.inflate(context, R.layout.dialog_edit_text, null)
        view.findViewById<EditText>(R.id.dialog_edit_text_input).requestFocus()
        // An untitled preference gives an empty title rather than null.
        AlertBuilder(context, 0).setTitleText(preference.title ?: "").setView(view)
            .setPositiveButton(R.string.confirm_button, null)
            .setNegativeButton(R.string.cancel_button, null)
            .show()
        return true
    }
}
