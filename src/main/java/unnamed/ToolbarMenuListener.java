/*
 * Handles toolbar menu clicks in one of two modes set by the type byte. Type 0 fans each click out
 * to the toolbar's registered listeners. Any other type handles the built-in items: home goes
 * back, and two debug items open a bug report or the preference screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;
import flipboard.preference.FLPreferenceActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ToolbarMenuListener implements ActivityCallbacks {

    public final byte type;
    public final FLToolbar toolbar;

    public ToolbarMenuListener(final FLToolbar toolbar, final byte type) {
        super();
        this.type = type;
        this.toolbar = toolbar;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        switch (type) {
            case 0: {
                // Listeners are asked in list order, and the first one that returns true ends the
                // search; if none does, the click is reported as unhandled.
                final Iterator<ActivityCallbacks> iterator = ((ArrayList<ActivityCallbacks>) toolbar.menuItemClickListeners).iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().onMenuItemClick(menuItem)) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                final FLToolbar.Companion defaults = FLToolbar.Companion;
                final int itemId = menuItem.getItemId();
                // Each handled id returns true so that no later handler sees the click.
                if (itemId == android.R.id.home) {
                    ToastUtils.findActivity(toolbar).onBackPressed();
                    return true;
                }
                if (itemId == R.id.debug_report_bug) {
                    ToastUtils.findActivity(toolbar).captureScreenshotAndReport(null, null);
                    return true;
                }
                if (itemId == R.id.debug_settings) {
                    final FLPreferenceActivity.Companion noFlags = FLPreferenceActivity.Companion;
                    final Context context = toolbar.getContext();
                    final Intent intent = new Intent(context, FLPreferenceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
                // Unknown ids return false so that other handlers can still take the click.
                return false;
            }
        }
    }

}
