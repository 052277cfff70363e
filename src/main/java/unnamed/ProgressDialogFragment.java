/*
 * Dialog fragment showing a progress spinner with a message, until it is dismissed or, when
 * cancelable, cancelled by the user.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

public class ProgressDialogFragment extends BaseDialogFragment {
    public int messageRes;
    public boolean indeterminate;
    /** Message text, shown when no messageRes is set. */
    public CharSequence message;
    /** Shown later by a posted runnable rather than at once. */
    public boolean deferred;

    public final void setMessage(int resId) {
        this.messageRes = resId;
    }

    public final boolean getCancelable() {
        return isCancelable();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        if (this.messageRes != 0) {
            dialog.setMessage(getText(this.messageRes));
        } else if (this.message != null) {
            dialog.setMessage(this.message);
        }
        dialog.setIndeterminate(this.indeterminate);
        dialog.setCanceledOnTouchOutside(this.dismissOnTouchOutside);
        return dialog;
    }
}
