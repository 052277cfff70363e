/*
 * Entry point of image loading: each call starts a new request whose options the caller sets.
 */
package unnamed;

import android.content.Context;

public final class ImageLoader {
    /** The app's one loader, whose in-memory cache is emptied when the app goes to the background. */
    public static final ImageLoader shared = new ImageLoader();
    public final MemoryLruCache memoryCache = new MemoryLruCache((int) (Runtime.getRuntime().maxMemory() / 7));
    /** The download cache on disk (ProviderFactory3's default kind sizes it from the "cache_size" setting). */
    /** Decoded GIF movies by URL, held weakly. */
    public static final android.util.LruCache<String, Object> movieCache = new android.util.LruCache<>(50);
    /** Shared GIF downloads in progress by URL. */
    public static final android.util.LruCache<String, Object> observableCache = new android.util.LruCache<>(50);
    public static final FlipLogger logger = FlipLogger.create("images");
    public static final LazyValue diskCacheLazy = new LazyValue(new ProviderFactory3((byte) 29));

    private ImageLoader() {
    }

    public static ImageRequestBuilder with(Context context) {
        return new ImageRequestBuilder();
    }

    public static ImageRequestBuilder from(Context context) {
        return with(context);
    }

    public static ImageRequestBuilder load(Context context) {
        return with(context);
    }

    public static ImageRequestBuilder create(Context context) {
        return with(context);
    }

    public static ImageRequestBuilder forContext(Context context) {
        return with(context);
    }

    /** A new request for url into this loader's memory cache. */
    public RequestConfig load(String url) {
        return new RequestConfig(url);
    }

    /** The client whose HTTP cache holds downloaded images. */
    public static okhttp3.OkHttpClient getHttpClient() {
        return ImageCache.defaultClient.getValue();
    }

    public static ImageFetcher getFetcher() {
        return ImageFetcher.get();
    }
}
