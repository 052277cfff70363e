/*
 * "Add" button of the custom base URL dialog: adds the typed URL to the custom base URLs and makes it
 * the override in force, for the Flap base URL (kind 0) or the Flint base URL (kind 1).
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.LinkedHashSet;
import java.util.Set;

public final class BaseUrlInputListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final Context context;
    public final byte kind;

    public BaseUrlInputListener(EditText input, Context context, byte kind) {
        this.input = input;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = input.getText().toString().trim();
        if (url.isEmpty()) {
            return;
        }
        if (kind == 0) {
            FlapDebugOverrides overrides = FlapDebugOverrides.INSTANCE;
            Set<String> custom = overrides.getBaseUrlCustomOverrides();
            Set<String> updated = custom == null ? new LinkedHashSet<>() : new LinkedHashSet<>(custom);
            updated.add(url);
            overrides.setBaseUrlCustomOverrides(updated);
            overrides.setBaseUrlOverride(url);
        } else {
            DebugOverrides overrides = DebugOverrides.INSTANCE;
            Set custom = (Set) DebugOverrides.baseUrlCustomOverridesDelegate.getValue(overrides, DebugOverrides.overrideProperties[1]);
            Set updated = custom == null ? new LinkedHashSet() : new LinkedHashSet(custom);
            updated.add(url);
            DebugOverrides.baseUrlCustomOverridesDelegate.setValue(overrides, DebugOverrides.overrideProperties[1], updated);
            DebugOverrides.baseUrlOverrideDelegate.setValue(overrides, DebugOverrides.overrideProperties[0], url);
        }
    }
}
