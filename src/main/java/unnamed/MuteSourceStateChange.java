/*
 * Takes source domains off the session user's muted source domains (the undo of a muted source;
 * SwitchRunnable kind 8).
 */
package unnamed;

import flipboard.model.UserState;

import java.util.List;

public final class MuteSourceStateChange implements StateChange {
    public final UserSession owner;
    public final List<String> domains;

    public MuteSourceStateChange(UserSession owner, List<String> domains) {
        this.owner = owner;
        this.domains = domains;
    }

    // Returns whether the user state was loaded and could be updated.
    @Override
    public final boolean applyChange() {
        UserState userState = owner.userState;
        if (userState == null || userState.state == null || userState.state.data == null) {
            return false;
        }
        userState.state.data.mutedSourceDomains.removeAll(domains);
        return true;
    }
}
