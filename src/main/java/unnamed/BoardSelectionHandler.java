package unnamed;

import flipboard.gui.board.BoardCreatorView;
import flipboard.model.TopicInfo;

import kotlin.Unit;

/**
 * Handles a tap on a row of the board creator (kind 10): every row goes to the selection callback,
 * the placeholder row ("find more" or "create your own") too, which opens the board editor.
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
        callback.onBoardSelected((TopicInfo) board);
        return Unit.INSTANCE;
    }
}
