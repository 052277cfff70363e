/*
 * A link from an item, note or profile to a section (a user, magazine, topic or feed), as the
 * server sends it.
 */
package flipboard.model;

import unnamed.BaseModel;

public class FeedSectionLink extends BaseModel {
    public String remoteid;
    public String feedType;
    public String type;
    public String title;
    public String description;
    public String referringText;
    public String service;
    public String userID;
    public String username;
    public String authorUsername;
    public String authorDisplayName;
    public Image authorImage;
    public Image image;
    public String verifiedType;
    public boolean isFollowingAuthor;
    public boolean _private;
    /** Whether the profile this link leads to is federated. */
    public boolean apEnabled;
    public boolean canAddToFlipboard = true;
    public String shortSummary;
    public boolean inReplyToAuthor;
    public String topicTag;

    /** A link to the item's author (type "author"). */
    public boolean isAuthor() {
        return "author".equals(type);
    }

    public boolean isMagazine() {
        return "magazine".equals(feedType);
    }

    /** The URL of the section's image, or null when it has none. */
    public String getImage() {
        return image != null ? image.getLargestAvailableUrl() : null;
    }
}
