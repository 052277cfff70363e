/*
 * Configuration for one content brick: image URLs in three sizes, grid size, the linked section
 * and display flags. The image URL falls back from large to medium to small to the deprecated
 * imageURL, which may be null.
 */
package flipboard.model;

import unnamed.BaseModel;

public class ConfigBrick extends BaseModel {
    public int height;
    @Deprecated
    public String imageURL;
    public String largeURL;
    public String mediumURL;
    public int perRow;
    public ConfigSection section;
    public boolean showAddButton;
    public boolean showAuthor;
    public boolean showTitle;
    public String smallURL;
    public boolean videoIcon;
    public int width;

    public String getImageURL() {
        String largeUrl = this.largeURL;
        if (largeUrl != null) {
            return largeUrl;
        }
        String mediumUrl = this.mediumURL;
        if (mediumUrl != null) {
            return mediumUrl;
        }
        String smallUrl = this.smallURL;
        if (smallUrl != null) {
            return smallUrl;
        }
        return this.imageURL;
    }

    /**
     * Both brick-shape checks always return false in this class.
     */
    public boolean isDualBrick() {
        return false;
    }

    public boolean isTripleBrick() {
        return false;
    }
}
