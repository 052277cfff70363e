/* Closes the progress dialog an activity showed for a board request, once the request has ended. */
package unnamed;

import io.reactivex.rxjava3.functions.Action;

import flipboard.activities.FlipboardActivity;

public final class DismissDialogAction implements Action {
    public final FlipboardActivity activity;
    public final ProgressDialogFragment progressDialog;
    public final byte kind;

    public DismissDialogAction(FlipboardActivity activity, ProgressDialogFragment progressDialog, byte kind) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        progressDialog.dismiss();
    }
}
