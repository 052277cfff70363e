/*
 * A header row of search results (item type 12): the top results header, with its service's
 * icon, or the header of one result category.
 */
package flipboard.model;

public class SearchResultHeader extends ContentDrawerListItemBase {
    public enum HeaderType {
        Top,
        Section
    }

    public HeaderType type;
    public String service;
    public String categoryList;

    @Override
    public int getItemType() {
        return 12;
    }
}
