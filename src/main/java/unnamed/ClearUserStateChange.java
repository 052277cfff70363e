/*
 * Empties the session's user state (muted authors and the rest of UserState.State); resetSession queues it on the new
 * anonymous session.
 */
package unnamed;

import flipboard.model.UserState;

public final class ClearUserStateChange implements StateChange {
    public final UserSession session;
    public final byte kind;

    public ClearUserStateChange(UserSession session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public boolean applyChange() {
        UserState userState = session.userState;
        if (userState == null) {
            return false;
        }
        userState.state = new UserState.State();
        return true;
    }
}
