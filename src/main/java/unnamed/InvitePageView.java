/*
 * The page SectionViewAdapter shows for a private magazine the user holds an invite to (or whose
 * invite failed): the magazine's cover, whose accept button sends the invite
 * (SectionCoverView.setupInviteAcceptance).
 */
package unnamed;

import android.content.Context;

import flipboard.gui.section.Group;
import flipboard.model.FeedItem;
import flipboard.model.Invite;

public class InvitePageView extends SectionPageView {
    public final SectionCoverView coverView;

    public InvitePageView(Context context, Invite invite, Section section, Section sectionAlt, String from) {
        super(context, new Group(section, GroupLayouts.defaultTemplate, section.coverItem != null ? section.coverItem : new FeedItem("sectionCover"), GroupType.NO_CONTENT), section, sectionAlt, null, from);
        coverView = new SectionCoverView(context);
        coverView.bind(sectionAlt, section, getItems().get(0));
        coverView.setupInviteAcceptance(section.toc.getRemoteid(), invite);
        addItem(coverView);
    }
}
