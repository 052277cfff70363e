/*
 * A list row of one feed section link; a tap hands the link to the list's click listener
 * (ClickActionListener kind 27).
 */
package unnamed;

import flipboard.model.FeedSectionLink;

public class FeedSectionLinkItem {
    public final FeedSectionLink sectionLink;

    public FeedSectionLinkItem(FeedSectionLink sectionLink) {
        this.sectionLink = sectionLink;
    }
}
