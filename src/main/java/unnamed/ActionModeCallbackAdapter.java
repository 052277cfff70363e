/*
 * Adapts a text action menu to the platform's floating action-mode callback. The menu fills the
 * action mode's menu when it is created and prepared, ending the action mode closes the menu's
 * session, and the toolbar's anchor comes from the menu's content-rect supplier.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallbackAdapter extends android.view.ActionMode.Callback2 implements ActionMode.Callback {
    public final TextActionMenu menuDelegate;

    @Override
    public final boolean onActionItemClicked(ActionMode originalItem, MenuItem menuItem) {
        // Item clicks are never consumed here.
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.menuDelegate.populate(menu);
        // Returning false for an empty menu stops the platform from starting the action mode.
        return menu.size() > 0;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        this.menuDelegate.session.close();
    }

    @Override
    public final void onGetContentRect(ActionMode actionMode, View view, Rect outRect) {
        Point2 invoke = (Point2)menuDelegate.contentRect.invoke();
        // Each float edge is rounded to the nearest whole pixel, for example 10.5 becomes 11.
        outRect.set(
                Math.round(invoke.left),
                Math.round(invoke.top),
                Math.round(invoke.right),
                Math.round(invoke.bottom));
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Unlike create, this passes on populate's own result, which tells the platform whether
        // the menu was updated.
        return menuDelegate.populate(menu);
    }

    public ActionModeCallbackAdapter(TextActionMenu delegate) {
        menuDelegate = delegate;
    }
}
