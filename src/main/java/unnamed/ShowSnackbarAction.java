/*
 * Runs an activity step chosen by the kind byte. Kind 0 dismisses the progress dialog, and any
 * other value shows a snackbar on the activity's content view saying the item was hidden as
 * inappropriate.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

public final class ShowSnackbarAction implements Task2 {
    public final byte kind;
    public final FlipboardActivity activity;

    public ShowSnackbarAction(FlipboardActivity baseActivity, byte discriminator) {
        this.kind = discriminator;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        FlipboardActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.dismissProgressDialog();
                return;
            default:
                com.google.android.material.snackbar.Snackbar.make(activity.findViewById(android.R.id.content), R.string.hidden_item_text_marked_inappropriate, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                return;
        }
    }
}
