/*
 * Downloads images for the image loader through the app's OkHttp client: fetchBitmap reads the bytes at a URL and decodes them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ImageFetcher {
    private static final ImageFetcher INSTANCE = new ImageFetcher();

    public static ImageFetcher get() {
        return INSTANCE;
    }

    public byte[] fetchBytes(String url) throws IOException {
        try (Response response = ImageLoader.getHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return body.bytes();
        }
    }

    public Bitmap fetchBitmap(String url) throws IOException {
        return fetchBitmap(url, null);
    }

    public Bitmap fetchBitmap(String url, Bitmap.Config config) throws IOException {
        byte[] bytes = fetchBytes(url);
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (config != null) {
            options.inPreferredConfig = config;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode the image at " + url);
        }
        return bitmap;
    }
}
