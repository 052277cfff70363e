/*
 * Picks the size of an item's row when the feed left it Undefined: full page for an image that
 * suits a full page and is at least as tall, relative to its width, as the screen; else large.
 */
package unnamed;

import android.net.Uri;

import com.flipboard.data.models.ValidImage;

import java.util.List;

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

    /** The host of a URL, or null when it has none. */
    public static String hostOf(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    /**
     * Whether a page's host is one the ad sponsor blocklist names: the host and each entry are matched as
     * whole words, so the entry "acme" blocks www.acme.com but not www.acmefoods.com.
     */
    public static boolean isBlockedUrl(String url) {
        String host = SponsorNormalizer.normalize(hostOf(url));
        if (host == null) {
            return false;
        }
        List<String> blocklist = AdConfig.get().getAdSponsorBlocklist();
        for (String entry : blocklist) {
            String normalized = SponsorNormalizer.normalize(entry);
            if (normalized != null && (" " + host + " ").contains(" " + normalized + " ")) {
                return true;
            }
        }
        return false;
    }
}
