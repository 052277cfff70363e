/*
 * Result of a session's down sync (kind 17, UserSession.startDownSync): the server's user state is
 * merged into the session, and the sync counts as succeeded.
 */
package unnamed;

import flipboard.model.UserState;

import io.reactivex.rxjava3.functions.Consumer;

public final class SaveSectionAction implements Consumer<UserState> {
    public final UserSession session;
    public final byte kind;

    public SaveSectionAction(UserSession session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void accept(UserState state) {
        session.applyServerState(state);
        session.setSyncStatus(SyncStatus.SYNC_SUCCEEDED);
    }
}
