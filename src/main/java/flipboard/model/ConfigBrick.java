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
        String str = this.largeURL;
        if (str != null) {
            return str;
        }
        String str2 = this.mediumURL;
        if (str2 != null) {
            return str2;
        }
        String str3 = this.smallURL;
        if (str3 != null) {
            return str3;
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
