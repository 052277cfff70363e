/*
 * A row for a post, an audio item or an album, in the post layout of its size: title, excerpt,
 * images, number in a numbered group and the publisher (attribution text and section link).
 */
package unnamed;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

import java.util.Collections;
import java.util.List;

public class GenericPackageItem extends ListItemViewModel {
    public final String title;
    public final String excerpt;
    public final List<ValidImage> images;
    public final Integer number;
    public final String attributionText;
    public final ValidSectionLink sectionLink;
    public final boolean attributionEnabled;
    public final boolean showBoltIcon;

    /**
     * The size is resolved first from the item and the screen dimensions (with null for the
     * resolver's second argument), so the view type follows the resolved size, not the requested
     * one.
     */
    public GenericPackageItem(ValidItem validItem, ImageSize size, Integer number, boolean inGroup, int screenWidth, int screenHeight) {
        this(validItem, ImageSizeResolver.resolve(validItem, null, size, screenWidth, screenHeight), number, inGroup);
    }

    private GenericPackageItem(ValidItem validItem, ImageSize size, Integer number, boolean inGroup) {
        // The last super argument is true only for the FullPage size.
        super(viewTypeFor(size), validItem, inGroup, size == ImageSize.FullPage);
        ItemDisplayModel display = new ItemDisplayModel(validItem);
        String excerpt = null;
        List<ValidImage> images;
        // Post requests take excerpt and images from their listener, and albums from their
        // description and image list. Any other item gets an excerpt only as a DeepLinkRequest,
        // and images hold just the display image.
        if (validItem instanceof PostRequest) {
            excerpt = ((PostRequest) validItem).listener.excerpt;
            images = ((PostRequest) validItem).listener.images;
        } else if (validItem instanceof AlbumItem) {
            excerpt = ((AlbumItem) validItem).description;
            images = ((AlbumItem) validItem).images;
        } else {
            if (validItem instanceof DeepLinkRequest) {
                excerpt = ((DeepLinkRequest) validItem).description;
            }
            // images is null, not empty, when the display model has no image, so callers must
            // handle null.
            images = display.image != null ? Collections.singletonList(display.image) : null;
        }
        this.title = display.title;
        this.excerpt = excerpt;
        this.images = images;
        this.number = number;
        // Without a publisher the attribution text is null, while attributionEnabled below is
        // still true for every item.
        this.attributionText = display.publisher != null ? display.publisher.attribution : null;
        this.sectionLink = display.sectionLink;
        this.attributionEnabled = true;
        this.showBoltIcon = display.showRedbolt;
    }

    /**
     * Only Small, Medium and FullPage have their own view types; every other size falls back to
     * the large post layout. A null size throws in the switch.
     */
    private static ItemViewType viewTypeFor(ImageSize size) {
        switch (size) {
            case Small:
                return ItemViewType.ITEM_POST_SMALL;
            case Medium:
                return ItemViewType.ITEM_POST_MEDIUM;
            case FullPage:
                return ItemViewType.ITEM_POST_FULL_PAGE;
            default:
                return ItemViewType.ITEM_POST_LARGE;
        }
    }
}
