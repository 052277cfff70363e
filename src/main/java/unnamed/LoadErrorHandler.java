package unnamed;

import android.view.View;

import flipboard.gui.board.BoardCreatorView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * When loading the recommended boards fails (kind 1): hides the spinner and shows the failure
 * panel, whose tap loads again.
 */
public final class LoadErrorHandler implements Consumer<Throwable> {
    public final BoardCreatorView view;
    public final byte kind;

    public LoadErrorHandler(BoardCreatorView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        view.loadingIndicator.setVisibility(View.GONE);
        LoadingFailedHolder holder = view.loadingFailedHolder;
        if (holder == null) {
            holder = new LoadingFailedHolder(view.loadingFailedStub.inflate());
            view.loadingFailedHolder = holder;
        }
        holder.view.setVisibility(View.VISIBLE);
        holder.view.setOnClickListener(v -> view.loadRecommendedBoards());
    }
}
