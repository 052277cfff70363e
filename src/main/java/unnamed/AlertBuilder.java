/*
 * The app's dialog builder: a MaterialAlertDialogBuilder with a theme override, 0 for the default.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class AlertBuilder extends MaterialAlertDialogBuilder {

    public AlertBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }

    public AlertBuilder setTitleText(CharSequence title) {
        setTitle(title);
        return this;
    }
}
