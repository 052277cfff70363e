/*
 * Downloads images for the image loader through the app's OkHttp client: fetchBitmap reads the bytes at a URL and decodes them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ImageFetcher {
    private static final ImageFetcher INSTANCE = new ImageFetcher();

    public static ImageFetcher get() {
        return INSTANCE;
    }

    /**
     * The download runs on the client's own thread, and a load disposed meanwhile (its Rx thread
     * interrupted) cancels the call: an interrupt in the middle of the body would have OkHttp abort
     * the cache entry on the interrupted thread, which can't write the cache's journal, and from then
     * on the shared HTTP cache (ImageCache) would store nothing, such as the tab reader's article.
     */
    public byte[] fetchBytes(String url) throws IOException {
        Call call = ImageLoader.getHttpClient().newCall(new Request.Builder().url(url).build());
        FutureTask<byte[]> download = new FutureTask<>(() -> {
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                return body.bytes();
            }
        });
        ImageLoader.getHttpClient().dispatcher().executorService().execute(download);
        try {
            return download.get();
        } catch (InterruptedException e) {
            call.cancel();
            throw new InterruptedIOException("interrupted");
        } catch (ExecutionException e) {
            throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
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
