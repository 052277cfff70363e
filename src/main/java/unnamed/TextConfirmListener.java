/*
 * Confirm button of a debug override dialog: stores the typed text (blank clears it) as the ad
 * override (kind 0) or the order override (kind 1) of DebugOverrides, then runs the action.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

public final class TextConfirmListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final Action action;
    public final byte kind;

    public TextConfirmListener(EditText input, Action action, byte kind) {
        this.input = input;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = input.getText().toString().trim();
        String value = text.isEmpty() ? null : text;
        if (kind == 0) {
            DebugOverrides.adOverrideDelegate.setValue(DebugOverrides.INSTANCE, DebugOverrides.overrideProperties[2], value);
        } else {
            DebugOverrides.orderOverrideDelegate.setValue(DebugOverrides.INSTANCE, DebugOverrides.overrideProperties[3], value);
        }
        action.invoke();
    }
}
