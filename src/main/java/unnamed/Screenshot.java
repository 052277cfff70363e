/*
 * A bitmap captured from a view, with a canvas drawing into it, the colour painted under views
 * without a background, and a buffer holding a copy of its pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.nio.ByteBuffer;

public final class Screenshot {
    /** Where pixels go instead of the buffer; while null, capture copies them into buffer. */
    public static Object pixelTarget;

    public final Bitmap bitmap;
    public final int backgroundColor;
    public final Canvas canvas;
    public final ByteBuffer buffer;

    public Screenshot(Bitmap bitmap, int backgroundColor) {
        this.bitmap = bitmap;
        this.backgroundColor = backgroundColor;
        this.canvas = new Canvas(bitmap);
        this.buffer = ByteBuffer.allocate(bitmap.getByteCount());
    }
}
