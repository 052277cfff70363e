/*
 * Mode of MagazineFollowAction that nothing in the app builds: removing a contributor with a
 * CommentaryCallback of kind 8 as the result callback, a kind that CommentaryCallback does not
 * have. Left out of the build; the case body stands here verbatim, as it stood in
 * MagazineFollowAction.onFragmentResumed.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FollowButton;
import flipboard.model.Ad;
import flipboard.model.AdMetricValues;
import flipboard.model.Commentary;
import flipboard.model.Magazine;

final class MagazineFollowActionUnreachableKinds {
    static void kinddefault(BaseDialogFragment fragment) {
        Section section2 = this.item;
        Commentary commentary = (Commentary) this.payload;
        CommentaryCallback commentaryCallback = new CommentaryCallback((Magazine) this.target, section2, this.context, (byte) 8);
        section2.getClass();
        String str2 = commentary.userid;
        // The getClass call throws NullPointerException early when the commentary has no
        // user id, before any removal is attempted.
        str2.getClass();
        section2.removeContributor(this.sectionId, str2, commentaryCallback);
        return;
    }
}
