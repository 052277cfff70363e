/*
 * Consumes a subscription's Disposable as loading starts and only makes the board creator's
 * loading indicator visible; the Disposable is ignored, and kind is stored but not read in this
 * code.
 */
package unnamed;

import flipboard.gui.board.BoardCreatorView;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/** Shows the board creator's spinner when loading starts (kind 4). */
public final class LoadStartAction implements Consumer<Disposable> {
    public final BoardCreatorView view;
    public final byte kind;

    public LoadStartAction(BoardCreatorView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Disposable disposable) {
        view.loadingIndicator.setVisibility(android.view.View.VISIBLE);
    }
}
