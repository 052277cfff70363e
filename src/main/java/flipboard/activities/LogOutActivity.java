/*
 * Shows a log-out confirmation dialog as soon as the activity is created, and the DialogListener
 * built with this activity handles its buttons.
 */
package flipboard.activities;

import android.app.Activity;
import android.os.Bundle;

import flipboard.app.R;

import unnamed.AlertDialogBuilder;
import unnamed.DialogListener;
import unnamed.LenientFormatter;

public class LogOutActivity extends FlipboardActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result starts as canceled, so a caller sees that unless the dialog's handling sets
        // another result.
        setResult(Activity.RESULT_CANCELED);
        AlertDialogBuilder builder = new AlertDialogBuilder();
        // The title format string gets "Flipboard" as its argument.
        builder.title = LenientFormatter.format(getString(R.string.confirm_log_out_title_format), "Flipboard");
        builder.setPositiveButton(R.string.log_out);
        builder.setNegativeButton(R.string.cancel_button);
        builder.setMessage(R.string.confirm_sign_out_msg_flipboard);
        builder.dismissListener = new DialogListener(this, (byte) 4);
        builder.show(getSupportFragmentManager(), "sign_out");
    }

    @Override
    public final String getScreenName() {
        return "logout";
    }
}
