/*
 * Maps an image URL to its downloaded bitmap through the given fetcher (run it on the IO scheduler).
 */
package unnamed;

import android.graphics.Bitmap;

import io.reactivex.rxjava3.functions.Function;

public final class BitmapFetchFunction implements Function<String, Bitmap> {
    public final ImageFetcher fetcher;
    public final byte kind;

    public BitmapFetchFunction(ImageFetcher fetcher, byte kind) {
        this.fetcher = fetcher;
        this.kind = kind;
    }

    @Override
    public Bitmap apply(String url) throws Exception {
        return fetcher.fetchBitmap(url);
    }
}
