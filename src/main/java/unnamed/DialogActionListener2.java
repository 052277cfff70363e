/*
 * Runs a dialog button's action, first clearing one debug ad override when the kind byte asks for
 * it. Kind 0 only invokes the action. Kinds 1 and 2 null out the ad and order override entries
 * of DebugOverrides, and any other kind nulls the GAM ad unit override (FeatureSettings). The override is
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
                // The descriptor index has to match the delegate being written: 2 for the ad
                // override here and 3 for the order override.
                DebugOverrides.adOverrideDelegate.setValue(overrides, DebugOverrides.overrideProperties[2], null);
                action.invoke();
                return;
            case 2:
                DebugOverrides overrides2 = DebugOverrides.INSTANCE;
                overrides2.getClass();
                DebugOverrides.orderOverrideDelegate.setValue(overrides2, DebugOverrides.overrideProperties[3], null);
                action.invoke();
                return;
            // Covers every kind other than 0, 1 and 2.
            default:
                FeatureSettings.INSTANCE.setGamUnitIdOverride(null);
                action.invoke();
                return;
        }
    }
}
