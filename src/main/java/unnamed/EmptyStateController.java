package unnamed;

import androidx.activity.OnBackPressedCallback;

import flipboard.app.R;
import flipboard.gui.board.BoardCreatorView;

/**
 * Tracks whether the board creator shows search results (kind 2). While it does, a search is
 * pending, the search icon is a clear button, and Back clears the search instead of leaving.
 */
public final class EmptyStateController extends OnBackPressedCallback {
    public final BoardCreatorView view;
    public final byte kind;

    public EmptyStateController(BoardCreatorView view, byte kind) {
        super(false);
        this.view = view;
        this.kind = kind;
    }

    public void setVisible(boolean visible) {
        setEnabled(visible);
        view.searchPending = visible;
        view.searchIcon.setImageResource(visible ? R.drawable.ic_search_clear : android.R.drawable.ic_menu_search);
    }

    @Override
    public void handleOnBackPressed() {
        view.searchInput.setText(null);
    }

    /** The creator left the screen: Back stops clearing its search until results show again. */
    public void onDetach() {
        setEnabled(false);
    }
}
