/*
 * List view model for a storyboard section row, built from StoryboardArgs with the storyboard item
 * view type. It keeps the tile image of the source item's section, or null when there is no
 * section. It also keeps the item the source refers to, falling back to the source item itself.
 */
package unnamed;

import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
import flipboard.model.Image;

public final class StoryboardSectionItem extends ListItemViewModel {
    public final Image image;
    public final FeedItem item;

    public StoryboardSectionItem(FeedSourceItem storyboardArgs, boolean z) {
        super(ItemViewType.ITEM_SECTION_STORYBOARD, storyboardArgs, z, false);
        FeedItem item = storyboardArgs.source.item;
        boolean zEqualsNullable = GsonHelper.equalsNullable(storyboardArgs.type, "topic");
        String str = storyboardArgs.topicId;
        // When the storyboard type equals "topic", topicId is required to be non-empty.
        if (zEqualsNullable) {
            Requirements.requireNotEmpty(str);
        }
        String str2 = storyboardArgs.info.id;
        FeedSection section = item.getSection();
        this.image = section != null ? section.tileImage : null;
        FeedItem refersTo = item.getRefersTo();
        this.item = refersTo == null ? item : refersTo;
    }
}
