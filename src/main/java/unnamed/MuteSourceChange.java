/*
 * State change that mutes a source domain: it joins the user state's muted domains unless it is
 * there already.
 */
package unnamed;

import flipboard.model.UserState;

public final class MuteSourceChange implements StateChange {
    public final UserSession session;
    public final String domain;

    public MuteSourceChange(UserSession session, String domain) {
        this.session = session;
        this.domain = domain;
    }

    @Override
    public boolean applyChange() {
        UserState.Data data = session.userState.state.data;
        if (data.mutedSourceDomains.contains(domain)) {
            return false;
        }
        data.mutedSourceDomains.add(domain);
        return true;
    }
}
