/* The toolbar's ad debug item: shows the section's ad unit id in a dialog. */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;

/**
 * Handles clicks from the toolbar's menu and acts only on the ad debug item.
 */
public final class DfpDebugMenuClickListener implements ActivityCallbacks {
    public final FLToolbar toolbar;
    public final String adUnitId;

    public DfpDebugMenuClickListener(FLToolbar toolbar, String adUnitId) {
        this.toolbar = toolbar;
        this.adUnitId = adUnitId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves clicks on any other item unhandled, so other handlers can still
        // act on them.
        if (item.getItemId() != R.id.menu_dfp_debug) {
            return false;
        }
        // The dialog's title is the menu item's own title. The OK button has a null listener, so
        // it only closes the dialog.
        new AlertDialog.Builder(toolbar.getContext()).setTitle(item.getTitle()).setMessage(adUnitId)
                .setPositiveButton(android.R.string.ok, null).show();
        return true;
    }
}
