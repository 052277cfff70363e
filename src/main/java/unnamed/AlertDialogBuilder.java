/*
 * Alert dialog fragment built from a message and button texts given as string resources. The
 * positive button reports to the listener's onFragmentResumed; the negative one only closes.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogBuilder extends BaseDialogFragment {
    public int titleRes;
    /** Title text, shown when no titleRes is set. */
    public CharSequence title;
    public int messageRes;
    public int positiveButtonRes;
    public int negativeButtonRes;
    /** Message text, shown when no messageRes is set. */
    public CharSequence message;
    /** Entries of a single-choice list, and the one checked at first (-1 for none). */
    public CharSequence[] items;
    public int checkedItem = -1;
    /** Button texts, used where no button resource is set. */
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;
    /** A view shown as the dialog's content, under the title. */
    public android.view.View customView;

    public final void setTitleRes(int resId) {
        this.titleRes = resId;
    }

    public final void setMessageRes(int resId) {
        this.messageRes = resId;
    }

    public final void setPositiveButtonRes(int resId) {
        this.positiveButtonRes = resId;
    }

    public final void setNegativeButtonRes(int resId) {
        this.negativeButtonRes = resId;
    }

    public final void setPositiveRes(int resId) {
        this.positiveButtonRes = resId;
    }

    public final void setNegativeRes(int resId) {
        this.negativeButtonRes = resId;
    }

    public final void setMessage(int resId) {
        this.messageRes = resId;
    }

    public final void setPositiveButton(int resId) {
        this.positiveButtonRes = resId;
    }

    public final void setNegativeButton(int resId) {
        this.negativeButtonRes = resId;
    }

    /** Gets the button callbacks (onFragmentResumed for the positive button). */
    public final ComposeSupport getListener() {
        return this.dismissListener;
    }

    public final void setListener(ComposeSupport listener) {
        this.dismissListener = listener;
    }

    public final boolean getCancelable() {
        return isCancelable();
    }

    public final void show(flipboard.activities.FlipboardActivity activity, String tag) {
        showIfActive(activity, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        if (this.titleRes != 0) {
            builder.setTitle(this.titleRes);
        } else if (this.title != null) {
            builder.setTitle(this.title);
        }
        if (this.messageRes != 0) {
            builder.setMessage(this.messageRes);
        } else if (this.message != null) {
            builder.setMessage(this.message);
        }
        if (this.customView != null) {
            builder.setView(this.customView);
        }
        if (this.items != null) {
            builder.setSingleChoiceItems(this.items, this.checkedItem, (dialog, which) -> {
                if (this.dismissListener != null) {
                    this.dismissListener.onItemSelected(this, which);
                }
            });
        }
        if (this.positiveButtonRes != 0) {
            builder.setPositiveButton(this.positiveButtonRes, (dialog, which) -> {
                if (this.dismissListener != null) {
                    this.dismissListener.onFragmentResumed(this);
                }
            });
        }
        if (this.negativeButtonRes != 0) {
            builder.setNegativeButton(this.negativeButtonRes, null);
        }
        if (this.positiveButtonRes == 0 && this.positiveText != null) {
            builder.setPositiveButton(this.positiveText, (dialog, which) -> {
                if (this.dismissListener != null) {
                    this.dismissListener.onFragmentResumed(this);
                }
            });
        }
        if (this.negativeButtonRes == 0 && this.negativeText != null) {
            builder.setNegativeButton(this.negativeText, null);
        }
        if (this.neutralText != null) {
            builder.setNeutralButton(this.neutralText, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(this.dismissOnTouchOutside);
        return dialog;
    }
}
