/*
 * Adds one domain to the session user's muted source domains and skips it if already present, so
 * the list gains no duplicates.
 */
package unnamed;

import flipboard.model.UserState;

public final class AddMutedSourceDomainTask implements StateChange {
    public final UserSession owner;
    public final String domain;

    public AddMutedSourceDomainTask(UserSession userSession, String str) {
        this.owner = userSession;
        this.domain = str;
    }

    // Returns whether the user state was loaded and could be updated.
    @Override // unnamed.UserStateUpdate
    public final boolean applyChange() {
        UserSession userSession = this.owner;
        UserState userState = userSession.userState;
        // userState, its state and its data must all be non-null; otherwise nothing changes and
        // false is returned. A domain already in the list still returns true.
        boolean z = (userState == null || userState.state == null || userState.state.data == null) ? false : true;
        if (z && !userState.state.data.mutedSourceDomains.contains(this.domain)) {
            userSession.userState.state.data.mutedSourceDomains.add(this.domain);
        }
        return z;
    }
}
