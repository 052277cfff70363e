/*
 * The buttons of a ConfirmDialog: kind 0 is the positive button, kind 1 the negative one, which
 * marks the dialog as cancelled. Each runs the dialog's listener for it and closes the dialog.
 */
package unnamed;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public final byte kind;

    public DialogButtonListener(ConfirmDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener listener = kind == 0 ? dialog.positiveListener : dialog.negativeListener;
        if (kind != 0) {
            dialog.cancelled = true;
        }
        if (listener != null) {
            listener.onClick(view);
        }
        dialog.dismiss();
    }
}
