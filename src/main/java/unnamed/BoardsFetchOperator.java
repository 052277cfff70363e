package unnamed;

import flipboard.model.flapresponse.RecommendedBoards;

import io.reactivex.rxjava3.functions.Consumer;

/** Keeps fetched recommended boards on the account (kind 1), so the next board creator reuses them. */
public final class BoardsFetchOperator implements Consumer<Object> {
    public final UserSession account;
    public final byte kind;

    public BoardsFetchOperator(UserSession account, byte kind) {
        this.account = account;
        this.kind = kind;
    }

    @Override
    public void accept(Object boards) {
        account.recommendedBoards = (RecommendedBoards) boards;
    }
}
