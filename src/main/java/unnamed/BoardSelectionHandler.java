package unnamed;

import flipboard.gui.board.BoardCreatorView;
import flipboard.gui.board.BoardsRecyclerView;
import flipboard.model.TopicInfo;

import kotlin.Unit;

/**
 * Handles a tap on a row of the board creator (kind 10): the "find more" placeholder row moves focus
 * to the search field, any other topic (the "create your own" row too) goes to the selection callback.
 */
public final class BoardSelectionHandler implements ActionHandler3 {
    public final BoardCreatorView view;
    public final BoardSelectionCallback callback;
    public final byte kind;

    public BoardSelectionHandler(BoardCreatorView view, BoardSelectionCallback callback, byte kind) {
        this.view = view;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object board) {
        if (board instanceof BoardsRecyclerView.CustomBoardInfo && view.findMorePlaceholder.getValue().equals(((TopicInfo) board).title)) {
            ToastUtils.focusInput(view.searchInput);
        } else {
            callback.onBoardSelected((TopicInfo) board);
        }
        return Unit.INSTANCE;
    }
}
