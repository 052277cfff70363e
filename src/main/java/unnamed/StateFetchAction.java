/*
 * Answer to UserSession.fetchRemoteState (kind 1): the server's changes are merged into the session
 * and handed to the callback, which gets null when the request fails.
 */
package unnamed;

import flipboard.model.UserState;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class StateFetchAction implements Observer<UserState> {
    public final UserSession session;
    public final RemoteStateCallback callback;
    public final byte kind;

    public StateFetchAction(UserSession session, RemoteStateCallback callback, byte kind) {
        this.session = session;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserState state) {
        // A reply with no state body (nothing stored on the server) leaves the local state as it is.
        if (!state.empty()) session.applyServerState(state);
        if (callback != null) {
            callback.onResult(state);
        }
    }

    @Override
    public void onError(Throwable e) {
        UserSession.log.error("fetchUserStateSince failure: %s", e);
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void onComplete() {
    }
}
