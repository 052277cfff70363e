package unnamed;

import flipboard.model.FeedItem;

/** Which feed items can stand on a section's favorite cover. */
public final class ItemEligibility {
    private ItemEligibility() {
    }

    /** A cover item needs an image to show. */
    public static boolean isEligible(FeedItem item) {
        return item.getAvailableImage() != null;
    }
}
