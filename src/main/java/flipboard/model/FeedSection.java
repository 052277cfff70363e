/*
 * The section a feed item links to, or that a feed's metadata item describes, as the server
 * sends it; the feed updater copies these values onto the section's meta. It is a topic or
 * magazine to follow too (its id, type, title, service, tile image and followers are TopicInfo's):
 * the For You sheet lists recommended sections as topics.
 */
package flipboard.model;

public class FeedSection extends TopicInfo {
    public String subtitle;
    public String description;
    public String socialId;
    public String sourceURL;
    public String noContentDisplayStyle;
    public String inviteMessage;
    public Image image;
    public Image brick;
    public Image mastheadLogoLight;
    public Image mastheadLogoDark;
    public boolean enumerated;
    public boolean videoIcon;
    public boolean isMember = true;
    public boolean canAddToFlipboard = true;
    public boolean canShare = true;
    public boolean magazineContributorsCanInviteOthers;
    public boolean magazineBellNotificationsEnabled;
    public String magazineVisibility;
    public String magazineTarget;
    public String magazineFederatedName;
    public String campaignTarget;
    public String joinTarget;
    public String contentService;
    public String partnerId;
    public String verifiedType;
    public String authorDisplayName;
    public String authorUsername;
    public String authorDescription;
    public String authorURL;
    public Image authorImage;
    public Author sponsoredAuthor;
    public Note reason;
    public Note reasonSimple;
    public AdHints adhints;
    public String userid;
    public boolean _private;
    public boolean isBlockingAuthor;

    /** The URL of the section's image, or null when it has none. */
    public String getImage() {
        return image != null ? image.getLargestAvailableUrl() : null;
    }
}
