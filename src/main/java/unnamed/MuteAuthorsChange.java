/*
 * State change that mutes authors (kind 11): each one not muted yet joins the user state's muted
 * authors. Nothing new to mute leaves the state as it is and syncs nothing.
 */
package unnamed;

import flipboard.model.UserState;

import java.util.List;

public final class MuteAuthorsChange implements StateChange {
    public final UserSession session;
    public final List<UserState.TargetAuthor> authors;
    public final byte kind;

    public MuteAuthorsChange(UserSession session, List<UserState.TargetAuthor> authors, byte kind) {
        this.session = session;
        this.authors = authors;
        this.kind = kind;
    }

    @Override
    public boolean applyChange() {
        UserState userState = session.userState;
        boolean changed = false;
        for (UserState.TargetAuthor author : authors) {
            if (userState.isAuthorMuted(author)) {
                continue;
            }
            UserState.MutedAuthor muted = new UserState.MutedAuthor();
            muted.authorID = author.authorID;
            muted.authorUsername = author.authorUsername;
            muted.authorDisplayName = author.authorDisplayName;
            muted.serviceName = author.serviceName;
            userState.state.data.getMutedAuthors().add(muted);
            changed = true;
        }
        return changed;
    }
}
