/*
 * Dismiss listener for a popup that detaches the popup helper's global layout watcher from the
 * anchor view's tree, so the watcher gets no layout callbacks after the popup closes.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupMenuHelper anchorHolder;
    public final GlobalLayoutWatcher layoutListener;

    public PopupDismissListener(PopupMenuHelper popupMenuHelper, GlobalLayoutWatcher layoutWatcher) {
        this.anchorHolder = popupMenuHelper;
        this.layoutListener = layoutWatcher;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.anchorHolder.anchorView.getViewTreeObserver();
        // The observer is null-checked before use, and the removal is skipped when it is null.
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
