/*
 * Holds one ProfileHeaderView reference, fixed at construction, and collapses it as its AppBarLayout
 * scrolls: the avatar moves onto its placeholder and shrinks to the icon size while the card fades.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

import flipboard.gui.board.ProfileHeaderView;

public final class ProfileHeaderHolder implements AppBarLayout.OnOffsetChangedListener {
    public final ProfileHeaderView headerView;

    public ProfileHeaderHolder(ProfileHeaderView profileHeaderView) {
        this.headerView = profileHeaderView;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float difference = headerView.getHeightDifference();
        float fraction = difference == 0f ? 0f : Math.max(0f, Math.min(1f, verticalOffset / difference));
        android.widget.ImageView avatar = ProfileHeaderView.getAvatarImageView(headerView);
        avatar.setTranslationX(headerView.getAvatarOffsetX() * fraction);
        avatar.setTranslationY(headerView.getAvatarOffsetY() * fraction - verticalOffset);
        float scale = 1f + (headerView.getButtonsIconScale() - 1f) * fraction;
        avatar.setScaleX(scale);
        avatar.setScaleY(scale);
        ProfileHeaderView.getCardView(headerView).setAlpha(1f - fraction);
    }
}
