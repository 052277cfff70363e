/*
 * Holds the state of an alert dialog: title, message, icon, custom view, up to three buttons and
 * an optional list, plus layouts read from the theme. The constructor reads those layout ids from
 * the alertDialogStyle attributes and requests a window feature on the dialog's delegate;
 * setButton records a button's text and the Message for its click. The static helpers search a
 * view tree for text editors and choose which of two containers, possibly a ViewStub, to use.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import flipboard.app.R;

import java.lang.ref.WeakReference;

public final class DialogController {
    public final Context context;
    public final BaseDialog dialog;
    public final Window window;
    public CharSequence message;
    public TextView messageView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public View customView;
    public NestedScrollView scrollView;
    public View customViewContainer;
    public ImageView iconView;
    public Button positiveButton;
    public CharSequence positiveButtonText;
    public Message positiveButtonMessage;
    public Button negativeButton;
    public CharSequence negativeButtonText;
    public Message negativeButtonMessage;
    public Button neutralButton;
    public CharSequence neutralButtonText;
    public Message neutralButtonMessage;
    public ListAdapter listAdapter;
    public AlertController$RecycleListView listView;
    public final boolean showTitle;
    public final int singleChoiceItemLayout;
    public final int listItemLayout;
    public final int multiChoiceItemLayout;
    public final int listLayout;
    public boolean checked = false;
    /**
     * Starts at -1, below any valid list position.
     */
    public int checkedItem = -1;
    public final int alertDialogLayout;
    public final ButtonHandler dialogHolder;
    public final ClickListener handler = new ClickListener(this, (byte) 2);

    public DialogController(Context context, BaseDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        ButtonHandler buttonHandler = new ButtonHandler();
        // The handler refers to the dialog only weakly, so it alone does not keep the dialog
        // reachable.
        buttonHandler.dialogRef = new WeakReference(dialog);
        this.dialogHolder = buttonHandler;
        // Indices into the styled array follow the order of Styleables.ALERT_DIALOG; missing
        // resources default to 0 and showTitle defaults to true.
        TypedArray styledAttrs = context.obtainStyledAttributes(null, Styleables.ALERT_DIALOG, R.attr.alertDialogStyle, 0);
        this.alertDialogLayout = styledAttrs.getResourceId(0, 0);
        styledAttrs.getResourceId(2, 0);
        this.listLayout = styledAttrs.getResourceId(4, 0);
        this.multiChoiceItemLayout = styledAttrs.getResourceId(5, 0);
        this.singleChoiceItemLayout = styledAttrs.getResourceId(7, 0);
        this.listItemLayout = styledAttrs.getResourceId(3, 0);
        this.showTitle = styledAttrs.getBoolean(6, true);
        styledAttrs.getDimensionPixelSize(1, 0);
        // The TypedArray must be recycled after the last read; no value may be taken from it
        // afterwards.
        styledAttrs.recycle();
        dialog.getDelegate().requestFeature(1);
    }

    /**
     * Stores the label and, when a listener is given, a Message obtained from dialogHolder for
     * that button and listener; a null listener leaves the stored message null. Calling again for
     * the same button replaces both.
     */
    public final void setButton(int whichButton, CharSequence text,
                                DialogInterface.OnClickListener listener) {
        Message msg = null;
        if (listener != null) {
            msg = dialogHolder.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                positiveButtonText = text;
                positiveButtonMessage = msg;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeButtonText = text;
                negativeButtonMessage = msg;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                neutralButtonText = text;
                neutralButtonMessage = msg;
                break;

            // Any id other than the three DialogInterface button constants is rejected through
            // ConfigDispatcher.
            default:
                ConfigDispatcher.throwIllegalArgument("Button does not exist");
                break;
        }
    }

    /**
     * Depth-first search that checks the view itself, then its children from last to first, and
     * returns true at the first view that reports itself as a text editor.
     */
    public static boolean containsTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }

        if (!(view instanceof ViewGroup)) {
            return false;
        }

        ViewGroup viewGroup = (ViewGroup) view;

        for (int i = viewGroup.getChildCount(); i > 0; i--) {
            if (containsTextEditor(viewGroup.getChildAt(i - 1))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns whichWrap when present, first removing defaultWrap from its parent so only one of
     * the two stays in the hierarchy; otherwise falls back to defaultWrap. A ViewStub is inflated
     * and its inflated root returned; a result that is not a ViewGroup fails the cast with
     * ClassCastException.
     */
    public static ViewGroup unwrapStub(View whichWrap, View defaultWrap) {
        if (whichWrap == null) {
            if (defaultWrap instanceof ViewStub) {
                return (ViewGroup) ((ViewStub) defaultWrap).inflate();
            }
            return (ViewGroup) defaultWrap;
        } else {
            if (defaultWrap != null) {
                ViewParent parent = defaultWrap.getParent();

                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(defaultWrap);
                }
            }
            if (whichWrap instanceof ViewStub) {
                return (ViewGroup) ((ViewStub) whichWrap).inflate();
            }
            return (ViewGroup) whichWrap;
        }
    }
}
