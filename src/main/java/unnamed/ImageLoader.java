/*
 * Entry point of image loading: each call starts a new request whose options the caller sets.
 */
package unnamed;

import android.content.Context;

public final class ImageLoader {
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
}
