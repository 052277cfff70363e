/*
 * Takes the recommended boards loaded for the board creator: accept hides the loading spinner,
 * stores the boards on the view, then rebuilds the board list from the current account's sections.
 */
package unnamed;

import android.view.View;

import flipboard.gui.board.BoardCreatorView;
import flipboard.model.flapresponse.RecommendedBoards;

import io.reactivex.rxjava3.functions.Consumer;

/** Shows loaded recommended boards in the board creator (kind 18) and hides its spinner. */
public final class RecommendedBoardsConsumer implements Consumer<Object> {
    public final BoardCreatorView view;
    public final FlowState state;
    public final byte kind;

    public RecommendedBoardsConsumer(BoardCreatorView view, FlowState state, byte kind) {
        this.view = view;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void accept(Object boards) {
        view.loadingIndicator.setVisibility(View.GONE);
        // Any value other than RecommendedBoards or null makes this cast throw ClassCastException.
        view.recommendedBoards = (RecommendedBoards) boards;
        view.buildBoardList(AppSessionManager.instance.getCurrentAccount().sections);
    }
}
