/*
 * Forwards a PixelCopy result to a bitmap consumer, passing the bitmap on success and null
 * otherwise.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final BitmapFileWriter consumer;
    public final Bitmap bitmap;
    public PixelCopyCallback(BitmapFileWriter consumer, Bitmap bitmap) {
        this.consumer = consumer;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(final int copyResult) {
        final BitmapFileWriter consumer = this.consumer;
        // 0 is PixelCopy.SUCCESS; every error code reaches the consumer as null, so the consumer
        // must accept null.
        if (copyResult == 0) {
            consumer.accept(this.bitmap);
            return;
        }
        consumer.accept(null);
    }
}
