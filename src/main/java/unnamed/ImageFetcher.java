/*
 * Downloads images for the image loader: fetchBitmap reads the bytes at a URL and decodes them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class ImageFetcher {
    private static final ImageFetcher INSTANCE = new ImageFetcher();

    public static ImageFetcher get() {
        return INSTANCE;
    }

    public Bitmap fetchBitmap(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode the image at " + url);
            }
            return bitmap;
        }
    }
}
