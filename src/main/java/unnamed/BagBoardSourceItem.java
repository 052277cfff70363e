package unnamed;

import flipboard.model.Image;

/** One section offered as a source in the bag board panel. */
public final class BagBoardSourceItem {
    public final String remoteId;
    public final String title;
    public final String authorName;
    public final Image image;
    /** True for topics and other non-magazine sections. */
    public final boolean isTopic;
    public boolean selected;

    public BagBoardSourceItem(String remoteId, String title, String authorName, Image image, boolean isTopic, boolean selected) {
        this.remoteId = remoteId;
        this.title = title;
        this.authorName = authorName;
        this.image = image;
        this.isTopic = isTopic;
        this.selected = selected;
    }
}
