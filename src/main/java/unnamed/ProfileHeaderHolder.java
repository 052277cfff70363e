/*
 * Holds one ProfileHeaderView reference, fixed at construction, and adds no behavior.
 */
package unnamed;

import flipboard.gui.board.ProfileHeaderView;

public final class ProfileHeaderHolder {
    public final ProfileHeaderView headerView;

    public ProfileHeaderHolder(ProfileHeaderView profileHeaderView) {
        this.headerView = profileHeaderView;
    }
}
