/*
 * Runs one of two deferred actions on a section once a fragment resumes, selected by the mode
 * byte. Mode 0 unfollows the section for the current account, passing the section's unfollow ad
 * metric and an ad, then shows a confirmation message on the follow button. Any other mode removes
 * a contributor, identified by a commentary's user id, from the section and hands the outcome to a
 * CommentaryCallback.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FollowButton;
import flipboard.model.Ad;
import flipboard.model.AdMetricValues;
import flipboard.model.Commentary;
import flipboard.model.Magazine;

public final class MagazineFollowAction extends ComposeSupport {
    /**
     * Selects the branch in onFragmentResumed: 0 means unfollow, and any other value means remove
     * a contributor.
     */
    public final byte mode;
    /**
     * Holds a FollowButton in mode 0 and a Magazine otherwise, and is cast accordingly.
     */
    public final Object target;
    /**
     * Holds an Ad in mode 0 and a Commentary otherwise.
     */
    public final Object payload;
    /**
     * Supplies the message string in mode 0 and is passed to the callback otherwise.
     */
    public final FlipboardActivity context;
    public final Section item;
    public final String sectionId;

    public MagazineFollowAction(Section section, String sectionId, Object usage, Object onSuccess, FlipboardActivity onFailure, byte mode) {
        this.mode = mode;
        this.item = section;
        this.sectionId = sectionId;
        this.payload = usage;
        this.target = onSuccess;
        this.context = onFailure;
    }

    @Override // ComposeSupport
    public final void onFragmentResumed(BaseDialogFragment fragment) {
        switch (this.mode) {
            case 0:
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                UserSession currentAccount = appSessionManager.getCurrentAccount();
                Section section = this.item;
                AdMetricValues adMetricValues = section.adMetrics;
                String str = this.sectionId;
                // The unfollow metric is optional, and a section without ad metrics passes null.
                String unfollow = adMetricValues != null ? adMetricValues.getUnfollow() : null;
                Object obj = this.payload;
                currentAccount.unfollowSection(section, str, unfollow, (Ad) obj, null);
                FollowButton followButton = (FollowButton) this.target;
                // The confirmation is anchored to the same button the user pressed.
                com.google.android.material.snackbar.Snackbar.make(followButton, this.context.getString(R.string.unfollow_success_title), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
                return;
            default:
                Section section2 = this.item;
                Commentary commentary = (Commentary) this.payload;
                CommentaryCallback commentaryCallback = new CommentaryCallback((Magazine) this.target, section2, this.context, (byte) 8);
                section2.getClass();
                String userId = commentary.userid;
                // The getClass call throws NullPointerException early when the commentary has no
                // user id, before any removal is attempted.
                userId.getClass();
                section2.removeContributor(this.sectionId, userId, commentaryCallback);
                return;
        }
    }
}
