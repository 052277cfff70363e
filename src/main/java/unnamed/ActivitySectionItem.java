/*
 * Item of type activity that also acts as a post source. Its section title and link come from the
 * required LinkInfo, and an optional parent item is kept alongside.
 */
package unnamed;

import com.flipboard.data.models.ValidSectionLink;

public final class ActivitySectionItem extends ValidItem implements PostSource {
    public final LinkInfo info;
    public final ValidItem parent;

    public ActivitySectionItem(ItemMeta content, LinkInfo info, ValidItem validItem) {
        super("activity", content);
        // A null info throws NullPointerException here.
        info.getClass();
        this.info = info;
        this.parent = validItem;
    }

    @Override // unnamed.PostSource
    public final String getLabel() {
        return this.info.title;
    }

    @Override // unnamed.PostSource
    public final ValidSectionLink getSectionLink() {
        return this.info.sectionLink;
    }
}
