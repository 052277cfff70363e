/*
 * Holds the views of a feed row that shows a section link: title, description, avatar and follow
 * button, each found by id in the row view. The constructor sets the follow button to
 * non-inverted. Taps anywhere on the row go to an ItemActionListener built with this holder and
 * kind 8.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FollowButton;
import flipboard.gui.UsernameTextView;
import flipboard.model.FeedSectionLink;

public final class SectionLinkViewHolder extends RowViewHolder {
    /**
     * The link currently shown in this row. The constructor does not set it, so it is null until
     * assigned.
     */
    public FeedSectionLink sectionLink;
    public final UsernameTextView titleView;
    public final TextView descriptionView;
    public final ImageView avatarView;
    public final FollowButton followButton;
    public final MultiTypeFeedAdapter owner;

    public SectionLinkViewHolder(MultiTypeFeedAdapter multiTypeFeedAdapter, View view) {
        super(view);
        this.owner = multiTypeFeedAdapter;
        this.titleView = (UsernameTextView) view.findViewById(R.id.title);
        this.descriptionView = (TextView) view.findViewById(R.id.description);
        this.avatarView = (ImageView) view.findViewById(R.id.avatar_image);
        FollowButton followButton = (FollowButton) view.findViewById(R.id.follow_button);
        this.followButton = followButton;
        followButton.setInverted(false);
        view.setOnClickListener(new ItemActionListener(this, view, (byte) 8));
    }
}
