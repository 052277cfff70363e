/*
 * Base for dialog fragments that are retained across configuration changes. Show and dismiss are
 * logged and tolerate failure, and cancel and dismiss events are forwarded to an optional
 * ComposeSupport listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import flipboard.activities.FlipboardActivity;

public abstract class BaseDialogFragment extends DialogFragment {
    public boolean dismissOnTouchOutside;
    public ComposeSupport dismissListener;
    public String tag;

    /**
     * Does nothing unless the activity exists and reports fragmentsReady.
     */
    public final void showIfActive(FlipboardActivity activity, String tag) {
        if (activity != null && activity.fragmentsReady) {
            this.show(activity.getSupportFragmentManager(), tag);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ComposeSupport listener = this.dismissListener;
        if (listener != null) {
            listener.onFragmentShown(this);
        }
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = this.getDialog();
        // Clearing the dismiss listener of a retained dialog keeps view teardown from reaching
        // onDismiss and the listener.
        if (dialog != null && this.getRetainInstance()) {
            dialog.setOnDismissListener(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ComposeSupport listener = this.dismissListener;
        if (listener != null) {
            listener.onFragmentHidden(this);
        }
    }

    @Override
    public final void dismiss() {
        // Every dismiss allows state loss, and it is skipped when the fragment has no activity.
        this.dismissAllowingStateLoss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        Logger3.trace("FLDialogFragment:dismissAllowingStateLoss");

        FlipboardActivity activity = (FlipboardActivity) this.getActivity();

        if (activity != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        Logger3.trace("FLDialogFragment:show");

        // A RuntimeException from showing is swallowed. It is reported only when the manager's state
        // is not saved yet.
        try {
            super.show(manager, tag);
        } catch (RuntimeException e) {
            if (!manager.isStateSaved()) {
                ErrorReporter2.report((String) null, (Throwable) e);
            }
        }
    }

    /**
     * The resolved string goes into the tag field, not into the dialog.
     */
    public final void setTitleFromResource(int resId) {
        AppSessionManager.instance.getClass();
        String title = AppSessionManager.instance.appContext.getString(resId);
        this.tag = title;
    }

    @Override
    public final void startActivity(Intent intent) {
        // Apply the extra flag before delegating to super
        intent.putExtra("launched_by_flipboard_activity", true);
        // Every intent started from this fragment carries an extra boolean set to true.
        super.startActivity(intent);
    }

    /**
     * Defaults: dismissOnTouchOutside is true and the instance is retained.
     */
    public BaseDialogFragment() {
        this.dismissOnTouchOutside = true;
        this.setRetainInstance(true);
    }
}
