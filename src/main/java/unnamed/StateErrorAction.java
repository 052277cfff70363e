/*
 * Error fallback of a user-state upload (kind 0: UserSession.saveUserState): the failure is logged,
 * the session's sync status becomes SYNC_FAILED and the stream completes empty.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class StateErrorAction implements Function<Throwable, Observable<Object>> {
    public final UserSession session;
    public final byte kind;

    public StateErrorAction(UserSession session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Observable<Object> apply(Throwable error) {
        UserSession.log.error("SaveState failure: %s", error);
        session.setSyncStatus(SyncStatus.SYNC_FAILED);
        return Observable.empty();
    }
}
