/*
 * Picks the media file of a VAST creative to size and play: the one with the largest picture.
 */
package unnamed;

import java.util.List;

import flipboard.model.MediaFile;

public final class MediaFileSelector {
    private MediaFileSelector() {
    }

    public static MediaFile select(List<MediaFile> mediaFiles) {
        MediaFile best = null;
        if (mediaFiles != null) {
            for (MediaFile file : mediaFiles) {
                if (best == null || (long) file.getWidth() * file.getHeight() > (long) best.getWidth() * best.getHeight()) {
                    best = file;
                }
            }
        }
        return best;
    }
}
