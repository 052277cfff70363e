/*
 * The loading row shown at the end of a drawer list while its next page loads (item type 11).
 */
package flipboard.model;

public class SectionListItem extends ContentDrawerListItemBase {
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 11;
    }
}
