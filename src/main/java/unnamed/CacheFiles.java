/*
 * Files under the app's cache directory, by name, and the download cache (DefaultValueProvider kind 14).
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class CacheFiles {
    /** The one download cache (DefaultValueProvider kind 14), shared by DefaultValueProvider kind 15's client. */
    public static final LazyValue downloadCache = new LazyValue(new DefaultValueProvider((byte) 14));
    /** The download client over that cache (DefaultValueProvider kind 15), which AppFunctions kind 4 fetches through. */
    public static final LazyValue downloadClient = new LazyValue(new DefaultValueProvider((byte) 15));

    private CacheFiles() {
    }

    public static File resolve(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
