/*
 * Takes the server's answer to a user-state upload (UserSession.saveUserState): a refusal marks the
 * sync failed, a reply with sections is merged like a downloaded state, else the sent state is kept.
 * While a newer local snapshot waits to upload (pendingUserState, which blocks downloads too), the
 * sent state is kept as well: merging the answer would put the reader's later edits (a section
 * moved, followed or dropped) back as they were, until that snapshot's own upload answered.
 */
package unnamed;

import flipboard.model.UserState;

import io.reactivex.rxjava3.functions.Consumer;

public final class StateApplyAction implements Consumer<Object> {
    public final UserSession session;
    public final UserState sent;

    public StateApplyAction(UserSession session, UserState sent) {
        this.session = session;
        this.sent = sent;
    }

    @Override
    public void accept(Object value) {
        UserState reply = (UserState) value;
        if (!reply.success) {
            UserSession.log.warn("SaveState refused: %s", reply.errormessage);
            session.setSyncStatus(SyncStatus.SYNC_FAILED);
        } else if (session.pendingUserState == null && reply.state != null && reply.state.data != null && reply.state.data.tocSections != null && !reply.state.data.tocSections.isEmpty()) {
            session.applyServerState(reply);
        } else {
            session.userState = sent;
            session.syncUserState();
        }
    }
}
