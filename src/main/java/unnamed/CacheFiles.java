/*
 * Files under the app's cache directory, by name (DefaultValueProvider kind 14: the download cache).
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class CacheFiles {
    private CacheFiles() {
    }

    public static File resolve(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
