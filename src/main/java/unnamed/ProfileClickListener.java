/*
 * Taps on a profile header's views, by kind: 0 the avatar and 1 the name run onProfileClickListener,
 * 2 the username runs onUsernameClickListener, 3 the followers count runs onFollowersClickListener.
 */
package unnamed;

import android.view.View;

import flipboard.gui.board.ProfileHeaderView;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileHeaderView headerView;
    public final byte kind;

    public ProfileClickListener(ProfileHeaderView headerView, byte kind) {
        this.headerView = headerView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Action action;
        switch (kind) {
            case 0:
            case 1:
                action = headerView.getOnProfileClickListener();
                break;
            case 2:
                action = headerView.getOnUsernameClickListener();
                break;
            default:
                action = headerView.getOnFollowersClickListener();
                break;
        }
        if (action != null) {
            action.invoke();
        }
    }
}
