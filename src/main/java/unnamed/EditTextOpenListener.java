/*
 * "Open" buttons of the Jira number dialog: kind 0 opens the Jira debug section, kind 1 opens it in
 * the home carousel.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

public final class EditTextOpenListener implements DialogInterface.OnClickListener {
    public final DebugSettingsFragment fragment;
    public final EditText editText;
    public final byte kind;

    public EditTextOpenListener(DebugSettingsFragment fragment, EditText editText, byte kind) {
        this.fragment = fragment;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.saveDefaultJiraNumber(editText.getText().toString().trim(), kind == 1);
    }
}
