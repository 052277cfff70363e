/*
 * The outcome of an image load: the bitmap, or null when none came (TaggedCallback's notification map reads it).
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageResult {
    public final Bitmap bitmap;

    public ImageResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
