/*
 * Forwards a dialog cancel to the fragment's onCancel, passing the dialog from DialogFragment.r
 * instead of the callback argument; it does nothing when r returns null.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogFragment fragment;

    public DialogCancelListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogFragment fragment = this.fragment;
        if (DialogFragment.r(fragment) != null) {
            fragment.onCancel(DialogFragment.r(fragment));
        }
    }
}
