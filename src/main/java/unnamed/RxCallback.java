package unnamed;

import flipboard.gui.board.BoardCreatorView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * Stream steps of the board creator. Kind 9: an app event rebuilds the default rows from the
 * user's sections. Kind 10: loaded boards are kept in the flow state and passed on.
 */
public final class RxCallback implements Consumer<Object>, Function<Object, Observable<Object>> {
    public final Object target;
    public final byte kind;

    public RxCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        if (kind == 9) {
            ((BoardCreatorView) target).buildBoardList(AppSessionManager.instance.getCurrentAccount().sections);
        }
    }

    @Override
    public Observable<Object> apply(Object boards) {
        ((FlowState) target).value = boards;
        return Observable.just(boards);
    }
}
