/*
 * Crops a bitmap to the width:height ratio around a focus point (fractions of the image's size)
 * and scales it to width x height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;

import io.reactivex.rxjava3.functions.Function;

public final class FocusTransform implements Function<Bitmap, Bitmap> {
    public final int width;
    public final int height;
    public final PointF focus;

    public FocusTransform(int width, int height, PointF focus) {
        this.width = width;
        this.height = height;
        this.focus = focus;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = Math.max((float) width / w, (float) height / h);
        int cropW = Math.min(w, Math.round(width / scale));
        int cropH = Math.min(h, Math.round(height / scale));
        int x = Math.max(0, Math.min(w - cropW, Math.round(focus.x * w - cropW / 2f)));
        int y = Math.max(0, Math.min(h - cropH, Math.round(focus.y * h - cropH / 2f)));
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, Math.max(1, cropW), Math.max(1, cropH));
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
