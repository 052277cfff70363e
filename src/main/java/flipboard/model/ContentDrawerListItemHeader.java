/*
 * A header row of the content drawer (item type 1): its title and the category it heads, if any.
 */
package flipboard.model;

public class ContentDrawerListItemHeader extends ContentDrawerListItemBase {
    public String category;

    public ContentDrawerListItemHeader(String title, String category) {
        this.title = title;
        this.category = category;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
