package unnamed;

import flipboard.gui.board.BoardCreatorView;
import flipboard.gui.board.BoardsRecyclerView;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

/** The rows the board creator shows when a search finds nothing (kind 16): one row to create a board. */
public final class EmptyBoardsSupplier implements Function0<Object> {
    public final BoardCreatorView view;
    public final byte kind;

    public EmptyBoardsSupplier(BoardCreatorView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Collections.singletonList(new BoardsRecyclerView.CustomBoardInfo((String) view.createPlaceholder.getValue()));
    }
}
