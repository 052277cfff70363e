/*
 * Scales a bitmap down to fit inside width x height, keeping its aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;

import io.reactivex.rxjava3.functions.Function;

public final class SizeTransform implements Function<Bitmap, Bitmap> {
    public final int width;
    public final int height;

    public SizeTransform(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        // The smaller ratio makes both sides fit; 400x200 into 100x100 gives min(0.25, 0.5) =
        // 0.25, so the result is 100x50.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // A bitmap that already fits is returned as is and is never enlarged; a non-positive
        // target does the same.
        if (scale >= 1f || scale <= 0f) {
            return bitmap;
        }
        // Each side is kept at least 1 px, and the scaling is filtered.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
