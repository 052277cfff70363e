/*
 * Runs a dialog button's action, first clearing one debug ad override when the kind byte asks for
 * it. Kind 0 only invokes the action. Kinds 1 and 2 null out the ad network and order id entries
 * of DebugOverrides, and any other kind nulls AdDebugPrefs' override setting. The override is
 * cleared before the action runs, so the action already sees the reset value.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogActionListener2 implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Action action;

    public DialogActionListener2(Action action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte kind = this.kind;
        Action action = this.action;
        switch (kind) {
            case 0:
                action.invoke();
                return;
            case 1:
                DebugOverrides overrides = DebugOverrides.INSTANCE;
                overrides.getClass();
                // The descriptor index has to match the delegate being written: 2 for adNetwork
                // here, 3 for orderId and 6 for overrideSetting.
                DebugOverrides.adNetwork.setValue(overrides, DebugOverrides.properties[2], null);
                action.invoke();
                return;
            case 2:
                DebugOverrides overrides2 = DebugOverrides.INSTANCE;
                overrides2.getClass();
                DebugOverrides.orderId.setValue(overrides2, DebugOverrides.properties[3], null);
                action.invoke();
                return;
            // Covers every kind other than 0, 1 and 2.
            default:
                AdDebugPrefs prefs = AdDebugPrefs.INSTANCE;
                prefs.getClass();
                AdDebugPrefs.overrideSetting.setValue(prefs, AdDebugPrefs.properties[6], null);
                action.invoke();
                return;
        }
    }
}
