/*
 * Handles a page of the users the signed-in account follows (UserSession.loadFlipboardAccount,
 * kind 3): each followed user's profile section among the account's sections is marked followed.
 */
package unnamed;

import flipboard.model.FeedSectionLink;
import flipboard.model.UserListResult;

import io.reactivex.rxjava3.functions.Consumer;

public final class FollowLoader implements Consumer<Object> {
    public final byte kind;

    public FollowLoader(byte kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        UserListResult result = (UserListResult) value;
        if (result.items == null) {
            return;
        }
        for (Section section : AppSessionManager.instance.getCurrentAccount().sections) {
            if (!section.isProfile()) {
                continue;
            }
            for (FeedSectionLink link : result.items) {
                if (link.userID != null && link.userID.equals(section.toc.getUserid())) {
                    section.toc.setFollowingAuthor(true);
                }
            }
        }
    }
}
