/*
 * Builds a ConfirmDialog: title, message and button labels go into a CustomAlertDialogView; a null
 * negative label hides that button. showProgress starts the dialog on a spinner until its content is shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Holds every dialog setting in final fields, so build can be called more than once; each call
 * creates its own content view and dialog.
 */
public final class ConfirmDialogFactory {
    public final Context context;
    public final boolean showProgress;
    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence positiveLabel;
    public final CharSequence negativeLabel;
    public final View.OnClickListener positiveListener;
    public final View.OnClickListener negativeListener;
    public final SectionsPickedListener listener;

    /**
     * Stores the arguments as given, with no checks. A null negativeLabel is the only thing that
     * makes build hide the negative button.
     */
    public ConfirmDialogFactory(Context context, boolean showProgress, CharSequence title, CharSequence message, CharSequence positiveLabel,
                                CharSequence negativeLabel, View.OnClickListener positiveListener, View.OnClickListener negativeListener,
                                SectionsPickedListener listener) {
        this.context = context;
        this.showProgress = showProgress;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.listener = listener;
    }

    /**
     * Resolves each resource id through context before delegating, so context must be non-null
     * here. negativeRes is an Integer so that null can mean no negative button; null passes
     * through as a null label.
     */
    public ConfirmDialogFactory(Context context, boolean showProgress, int titleRes, int messageRes, int positiveRes, Integer negativeRes,
                                View.OnClickListener positiveListener, View.OnClickListener negativeListener, SectionsPickedListener listener) {
        this(context, showProgress, context.getString(titleRes), context.getString(messageRes), context.getString(positiveRes),
                negativeRes != null ? context.getString(negativeRes) : null, positiveListener, negativeListener, listener);
    }

    /**
     * Fills the content view first and then wraps it in the dialog, so the texts are already set
     * when ConfirmDialog receives the view.
     */
    public ConfirmDialog build() {
        CustomAlertDialogView content = new CustomAlertDialogView(context);
        content.getTitleTextView().setText(title);
        content.getMessageTextView().setText(message);
        content.getPositiveButton().setText(positiveLabel);
        if (negativeLabel != null) {
            content.getNegativeButton().setText(negativeLabel);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            content.getNegativeButton().setVisibility(View.GONE);
        }
        // Title and message are handed over twice: once as text on the content view above, and
        // once wrapped in a DialogMessage for the dialog.
        ConfirmDialog dialog = new ConfirmDialog(context, showProgress, positiveListener, negativeListener, new DialogMessage(title, message), content);
        // The sections listener is assigned as a field after construction, because the
        // ConfirmDialog constructor does not take it.
        dialog.listener = listener;
        return dialog;
    }
}
