/*
 * A row of the search suggestions: a trending or recent query, or the title above a group of them.
 */
package flipboard.model;

public class SuggestedSearchItem {
    public static final String TYPE_TRENDING = "trending";
    public static final String TYPE_RECENT = "recent";

    public final String itemText;
    public final boolean isHeaderTitle;
    public final String type;

    public SuggestedSearchItem(String itemText, boolean isHeaderTitle, String type) {
        this.itemText = itemText;
        this.isHeaderTitle = isHeaderTitle;
        this.type = type;
    }
}
