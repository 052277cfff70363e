/*
 * Handles the success of a confirmation-email request. The response itself is ignored, and an
 * alert is shown on the activity with the address filled into its message.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import io.reactivex.rxjava3.functions.Consumer;

/** Tells the user that a confirmation link went to their address once the server has sent it. */
public final class EmailSentConsumer implements Consumer<Object> {
    public final FlipboardActivity activity;
    public final String email;

    public EmailSentConsumer(FlipboardActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void accept(Object response) {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.confirm_email_follow_up_completion_alert_title)
                .setMessage(activity.getString(R.string.confirm_email_follow_up_completion_alert_message, email))
                .setPositiveButton(R.string.ok_button, null)
                .show();
    }
}
