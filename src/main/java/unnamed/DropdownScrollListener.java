/*
 * When the dropdown's list starts a touch scroll, runs the dropdown's scroll runnable at once and
 * drops any posted copy; scroll position updates are ignored.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class DropdownScrollListener implements AbsListView.OnScrollListener {
    public final DropdownPopup dropdown;

    public DropdownScrollListener(DropdownPopup dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        DropdownPopup dropdown = this.dropdown;
        // State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL and input method mode 2 is
        // PopupWindow.INPUT_METHOD_NOT_NEEDED; in that mode, or with no content view, nothing
        // happens.
        if (scrollState == 1) {
            PopupWindow popup = dropdown.popup;
            if (popup.getInputMethodMode() == 2 || popup.getContentView() == null) {
                return;
            }
            dropdown.handler.removeCallbacks(dropdown.scrollRunnable);
            dropdown.scrollRunnable.run();
        }
    }
}
