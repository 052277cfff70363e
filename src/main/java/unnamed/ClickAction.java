/*
 * One click listener class serves two unrelated actions, and the kind byte set by each constructor
 * chooses between them. Kind 0 handles a button in an in-app prompt. It dispatches the button's
 * action unless that action is a dismiss, logs a click event with the button position and the view
 * time, and then reports a view click to the controller. Kind 1 marks a bottom sheet as clicked,
 * moves a host to the stored position and dismisses an undo bar.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public final class ClickAction implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object source;
    public final int index;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 lands in the default branch, and only the first constructor sets
        // such a kind (1).
        switch (kind) {
            default:
                ((BottomSheetState) target).flag = true;
                ((UndoScrollToTopHost) source).setPosition(index);
                ((Snackbar) extra).dismiss();
                break;
        }
    }

    public ClickAction(BottomSheetState sheet, UndoScrollToTopHost host, int position, Snackbar undoBar) {
        this.kind = 1;
        this.target = sheet;
        this.source = host;
        this.index = position;
        this.extra = undoBar;
    }
}
