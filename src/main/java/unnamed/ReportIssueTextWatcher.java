/*
 * Clears the error of one issue-report field once its text changes; kind 0 is the reporter email,
 * 1 the summary and 2 the description.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import flipboard.jira.ReportIssueActivity;

public final class ReportIssueTextWatcher implements TextWatcher {
    public final ReportIssueActivity activity;
    public final byte kind;

    public ReportIssueTextWatcher(ReportIssueActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Only the text after the change matters, so both earlier callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The field is picked by kind, and its error is then cleared in one place.
        TextInputLayout layout;
        switch (kind) {
            case 0:
                layout = activity.getReporterTextInputLayout();
                break;
            case 1:
                layout = activity.getSummaryTextInputLayout();
                break;
            // Kind 2, and any kind other than 0 or 1, lands here and clears the description
            // field's error.
            default:
                layout = activity.getDescriptionTextInputLayout();
                break;
        }
        // A null error removes the message from the TextInputLayout; it returns only when
        // something sets it again.
        layout.setError(null);
    }
}
