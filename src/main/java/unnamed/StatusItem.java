/*
 * A row for a status (ImageSource): its text and the section links in it, its number in a numbered
 * group, and the item it shares (embedded), if any.
 */
package unnamed;

import java.util.List;

public class StatusItem extends ListItemViewModel {
    public final ImageSource status;
    public final ValidItem source;
    public final ItemDisplayModel embedded;
    public final String number;
    public final String text;
    public final List links;
    public final boolean showAttribution;

    public StatusItem(ImageSource status, ValidItem content, ImageSize size, Integer number, boolean inGroup) {
        this(size == ImageSize.Small ? ItemViewType.ITEM_STATUS_SMALL : ItemViewType.ITEM_STATUS_MEDIUM, status, content, number, inGroup);
    }

    protected StatusItem(ItemViewType viewType, ImageSource status, ValidItem content, Integer number, boolean inGroup) {
        super(viewType, status, inGroup, false);
        this.status = status;
        this.source = status;
        this.embedded = content != null ? new ItemDisplayModel(content) : null;
        this.number = number != null ? number.toString() : null;
        this.text = status.text;
        this.links = status.sectionLinks;
        this.showAttribution = true;
    }
}
