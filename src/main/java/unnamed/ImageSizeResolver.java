/*
 * Picks the size of an item's row when the feed left it Undefined: full page for an image that
 * suits a full page and is at least as tall, relative to its width, as the screen; else large.
 */
package unnamed;

import com.flipboard.data.models.ValidImage;

public final class ImageSizeResolver {
    private ImageSizeResolver() {
    }

    public static ImageSize resolve(ValidItem item, ValidImage image, ImageSize requested, int screenWidth, int screenHeight) {
        if (requested != ImageSize.Undefined) {
            return requested;
        }
        if (image != null && image.isSuitableForFullPage() && screenWidth > 0
                && (long) image.getOriginalHeight() * screenWidth >= (long) image.getOriginalWidth() * screenHeight) {
            return ImageSize.FullPage;
        }
        return ImageSize.Large;
    }

    /** How many feed items a row shows, which ad pacing counts. */
    public static int countItems(FeedRow row) {
        return row.itemCount();
    }
}
