/*
 * Handles taps on debug preferences, with the action set by which constructor was used. Mode 0
 * opens a request-log screen. Mode 1 shows a numeric input dialog prefilled from a stored
 * preference, with two open actions that both read the text field.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.preference.Preference;

import flipboard.activities.GenericFragmentActivity;
import flipboard.app.R;

public final class SettingsClickListener implements PreferenceClickHandler {
    public final byte mode;
    public final Context context;
    public final DebugSettingsFragment fragment;

    /**
     * This argument order always sets mode 0.
     */
    public SettingsClickListener(DebugSettingsFragment fragment, Context context) {
        this.mode = (byte) 0;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.mode) {
            case 0:
                this.fragment.startActivity(GenericFragmentActivity.createIntent(this.context, "Request Logs", 3, "settings", 0));
                return true;

            default:
                // Falls back to an empty string when the preference has never been stored.
                String string = AppPreferences.getPreferences().getString("pref_default_jira_number", "");

                Context context = this.context;
                View view = View.inflate(context, R.layout.dialog_edit_text, null);

                EditText editText = (EditText) view.findViewById(R.id.dialog_edit_text_input);
                // Input type 2 is the numeric class, so the keyboard offers digits.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setText(string);

                MaterialAlertDialogBuilder alertBuilder = AlertBuilderFactory.withTitle(new AlertBuilder(context, 0), "Enter Jira number")
                        .setView(view);
                alertBuilder.setPositiveButton("Open", new EditTextOpenListener(this.fragment, editText, (byte) 0));
                // Both buttons share the same EditText; the trailing byte picks which open
                // behavior the listener runs.
                EditTextOpenListener listener = new EditTextOpenListener(this.fragment, editText, (byte) 1);
                alertBuilder.setNeutralButton("Open in HomeCarousel", listener);
                Dialog dialog = alertBuilder.setNegativeButton(R.string.cancel_button, null).create();

                Window window = dialog.getWindow();
                if (window != null) {
                    // Mode 4 keeps the soft keyboard visible as soon as the dialog appears.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }

                dialog.show();
                // Focus and selection are applied after show, so typing replaces the prefilled
                // number.
                editText.requestFocus();
                editText.selectAll();

                return true;
        }
    }

    /**
     * This argument order always sets mode 1.
     */
    public SettingsClickListener(Context context, DebugSettingsFragment fragment) {
        this.mode = 1;
        this.context = context;
        this.fragment = fragment;
    }
}
