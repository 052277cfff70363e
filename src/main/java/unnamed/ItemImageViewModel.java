/*
 * Builds a list item view model for an image item. The display size is resolved once from the
 * requested size and the screen dimensions, then mapped to a view type. Image, caption, section
 * link, link title, source title and image source are copied out of the item and its data and
 * meta.
 */
package unnamed;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

public final class ItemImageViewModel extends ListItemViewModel {
    public final String caption;
    public final ValidImage image;
    public final ImageSource imageSource;
    public final ValidSectionLink sectionLink;
    public final String sectionLinkTitle;
    public final String sourceTitle;

    public ItemImageViewModel(ImageItem item, ImageSize size, boolean isRefresh, int screenWidth, int screenHeight) {
        // The resolved size feeds both the view type and the full-page flag passed to the
        // superclass.
        this(item, resolveSize(item, size, screenWidth, screenHeight), isRefresh);
    }

    // Takes the already resolved size so it is computed only once.
    private ItemImageViewModel(ImageItem item, ImageSize resolvedSize, boolean isRefresh) {
        super(viewTypeFor(resolvedSize), item, isRefresh, resolvedSize == ImageSize.FullPage);
        this.image = item.image;
        this.caption = item.caption;
        LinkInfo linkData = item.data;
        this.sectionLink = linkData.sectionLink;
        this.sectionLinkTitle = linkData.title;
        ItemMeta itemMeta = item.meta;
        this.sourceTitle = itemMeta.sourceTitle;
        this.imageSource = itemMeta.imageSource;
    }

    private static ImageSize resolveSize(ImageItem item, ImageSize requestedSize, int screenWidth, int screenHeight) {
        ImageSize r = ImageSizeResolver.resolve(item, item.image, requestedSize, screenWidth, screenHeight);
        // Both getClass calls throw NullPointerException if the requested or the resolved size is
        // null.
        requestedSize.getClass();
        r.getClass();
        return r;
    }

    private static ItemViewType viewTypeFor(ImageSize size) {
        switch (size) {
            case Small:
            case Medium:
            case Large:
                return ItemViewType.ITEM_IMAGE;
            case FullPage:
                return ItemViewType.ITEM_IMAGE_FULL_PAGE;
            default:
                ErrorLogger.throwIllegalState("Undefined size not handled!");
                // This line is reached only if throwIllegalState returns, and it lets the method
                // end without returning a value.
                throw null;
        }
    }
}
