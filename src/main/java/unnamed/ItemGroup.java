/*
 * A feed item of type "group": a titled list of items, with an optional link shown as its footer,
 * whether its rows are numbered, and its style (kind), preferred layout and group type (listType).
 * Recommendation groups (listType "recommended...") list sections to follow.
 */
package unnamed;

import com.flipboard.data.models.ValidSectionLink;

import java.util.List;

public final class ItemGroup extends ValidItem {
    public final String title;
    public final List<ValidItem> items;
    public final ValidSectionLink footer;
    public final boolean showNumbers;
    public final String description;
    public final String kind;
    public final String layout;
    public final String listType;
    public final boolean isRecommendation;

    public ItemGroup(ItemMeta meta, String title, List<ValidItem> items, ValidSectionLink footer, boolean showNumbers,
            String description, String kind, String layout, String listType) {
        super("group", meta);
        this.title = title;
        this.items = items;
        this.footer = footer;
        this.showNumbers = showNumbers;
        this.description = description;
        this.kind = kind;
        this.layout = layout;
        this.listType = listType;
        this.isRecommendation = listType != null && listType.startsWith("recommended");
    }
}
