/*
 * Stores the user's answer to the rate-me prompt ("yes" or "no") in the synced user state.
 */
package unnamed;

import flipboard.model.UserState;

public final class RateStateChange implements StateChange {
    public final UserSession owner;
    public final String reply;

    public RateStateChange(UserSession owner, String reply) {
        this.owner = owner;
        this.reply = reply;
    }

    /** Returns whether the user state was loaded, and so could take the answer. */
    @Override
    public final boolean applyChange() {
        UserState userState = this.owner.userState;
        if (userState == null || userState.state == null || userState.state.data == null) {
            return false;
        }
        userState.state.data.rateMeReply = this.reply;
        return true;
    }
}
