/*
 * AlertDialog whose body is either an indeterminate progress bar or the supplied
 * CustomAlertDialogView, chosen once in the constructor by showProgress. The content view's
 * positive and negative buttons, and the dialog's own dismissal, are routed to listener objects
 * that receive this dialog and are tagged 0, 1 and 2. Those listeners can reach the stored click
 * listeners, the message holder and the public flags.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public final class ConfirmDialog extends AlertDialog {
    public final View.OnClickListener negativeListener;
    public final View.OnClickListener positiveListener;
    public boolean showProgress;
    public final DialogMessage messageHolder;
    public final CustomAlertDialogView contentView;
    public boolean dismissed;
    /** Told the listed and the picked sections when the dialog closes; set by the builder. */
    public SectionsPickedListener listener;
    /** Where the dialog was opened from, handed on to the listener. */
    public String source;
    /** Set when the dialog is closed with the negative button. */
    public boolean cancelled;
    /** Set when the dialog is closed by confirming its choices. */
    public boolean confirmed;

    public ConfirmDialog(Context context, boolean showProgress, View.OnClickListener positiveListener, View.OnClickListener negativeListener, DialogMessage messageHolder, CustomAlertDialogView contentView) {
        super(context);
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.messageHolder = messageHolder;
        this.contentView = contentView;
        // The progress bar is created on every construction, even when the content view is shown
        // instead.
        final ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        this.showProgress = showProgress;
        if (showProgress) {
            setView(progressBar);
        } else {
            setView(contentView);
        }
        contentView.getPositiveButton().setOnClickListener(new DialogButtonListener(this, (byte) 0));
        contentView.getNegativeButton().setOnClickListener(new DialogButtonListener(this, (byte) 1));
        setOnDismissListener(new DismissActionListener(this, (byte) 2));
    }

    /** The content view, which lists the sections to pick from. */
    public CustomAlertDialogView getPickerView() {
        return contentView;
    }
}
