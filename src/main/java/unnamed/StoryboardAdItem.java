/*
 * Storyboard ad list item built from an AdHolder; it keeps the feed item to display and the tile
 * image of the ad's section.
 */
package unnamed;

import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
import flipboard.model.Image;

public final class StoryboardAdItem extends AdRow {
    public final FeedItem item;
    public final Image tileImage;

    public StoryboardAdItem(AdHolder adHolder) {
        super(ItemViewType.AD_CONSTRUCTED_NATIVE_STORYBOARD, adHolder, false, 28);
        adHolder.getClass();
        Ad ad = adHolder.ad;
        // The item the ad refers to is used when present, with the ad's own item as the fallback;
        // ad.item must be non-null.
        FeedItem refersTo = ad.item.getRefersTo();
        if (refersTo == null) {
            refersTo = ad.item;
            refersTo.getClass();
        }
        this.item = refersTo;
        FeedSection section = ad.item.getSection();
        // When the ad item has no section, there is no tile image.
        this.tileImage = section != null ? section.tileImage : null;
    }
}
