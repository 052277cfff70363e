/*
 * Reacts to RecyclerView scroll events for one of two owners, chosen by variant: 0 means a
 * BoardCreatorView, and any other value means a TocViewController. Both hide the soft keyboard
 * when the list starts moving from rest, using lastState to spot that change. The TOC case also
 * refreshes its visible sections when scrolling stops, and moves its filter bar along with the
 * content.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.gui.board.BoardCreatorView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final byte variant;
    public final Object owner;
    /**
     * Starts at 0, so the first change to a non-zero state already counts as leaving rest.
     */
    public int lastState;

    public ScrollStateListener(Object owner, byte variant) {
        super();
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        byte variant = this.variant;
        Object owner = this.owner;
        switch (variant) {
            case 0:
                // Hide the keyboard once the list starts scrolling
                if (this.lastState == 0 && newState != 0) {
                    BoardCreatorView boardCreatorView = (BoardCreatorView) owner;
                    View view = boardCreatorView.boardsList;
                    Context context = view.getContext();
                    InputMethodManager inputMethodManager = context.getSystemService(InputMethodManager.class);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                    }
                }
                // The state is saved on every call, so later changes between non-zero states do
                // not hide the keyboard again.
                this.lastState = newState;
                return;
            default:
                TocViewController tocViewController = (TocViewController) owner;
                // State 0 means the list has come to rest, so the visible sections are worked out
                // again.
                if (newState == 0) {
                    tocViewController.refreshVisibleSections(false);
                }
                // Hide the keyboard once the list starts scrolling
                if (this.lastState == 0 && newState != 0) {
                    View view2 = tocViewController.getRecyclerView();
                    Context context2 = view2.getContext();
                    InputMethodManager inputMethodManager2 = context2.getSystemService(InputMethodManager.class);
                    if (inputMethodManager2 != null) {
                        inputMethodManager2.hideSoftInputFromWindow(view2.getWindowToken(), 2);
                    }
                }
                this.lastState = newState;
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        byte variant = this.variant;
        Object owner = this.owner;
        switch (variant) {
            // onScrolled acts only for variant 1, while onScrollStateChanged treats every non-zero
            // variant as a TOC.
            case 0:
            default:
                return;
            case 1:
                TocViewController tocViewController = (TocViewController) owner;
                // RecyclerView reports a zero delta after a layout pass, so sections are refreshed
                // then too.
                if (dx == 0 && dy == 0) {
                    tocViewController.refreshVisibleSections(false);
                }
                // The bar's offset follows the scroll but stays between minus the bar height and
                // 0. With a height of 120, scrolling down by 50 from 0 gives -50. A further 100
                // gives -120, not -150, and scrolling back by 30 then gives -90.
                float scroll = LayoutUtils.clamp(tocViewController.getSectionScroll() - ((float) dy), -((float) ((Number) tocViewController.getFilterBarHeight().getValue()).intValue()), 0.0f);
                tocViewController.setSectionScroll(scroll);
                tocViewController.getFilterBarContainer().setTranslationY(scroll);
                return;
        }
    }
}
