/*
 * Click on a confirm dialog's button: closes the dialog and runs the button's action. kind 1 is
 * the primary button, 0 the secondary.
 */
package unnamed;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final ConfirmDialogBuilder builder;
    public final Action action;
    public final byte kind;

    public ButtonClickListener(ConfirmDialogBuilder builder, Action action, byte kind) {
        this.builder = builder;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((ActionDialog) builder.first).dismiss();
        if (action != null) {
            action.invoke();
        }
    }
}
