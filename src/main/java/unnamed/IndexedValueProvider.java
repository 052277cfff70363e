/*
 * Builds one of many unrelated values in invoke(), picked by the kind byte fixed at construction.
 * The values include serializer adapters for network result types, cache directories and disk
 * caches under the app cache dir, settings stores, static service lists and plain defaults. Most
 * kinds build a new object on every call, while a few return shared singletons or null. Kinds that
 * touch files or preferences read the application context from AppSessionManager.instance, so that
 * context must be set before such a kind is invoked.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.flipboard.networking.flap.data.SearchCategoriesResult;
import com.flipboard.networking.flap.response.SectionLink;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ServiceConfigurationError;

public final class IndexedValueProvider implements Action {
    /**
     * Picks the branch taken by invoke(). It never changes after construction, so a given provider
     * always yields the same kind of value, and any value outside 0..28 falls to the default
     * branch.
     */
    public final byte kind;

    public IndexedValueProvider(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case (byte) 2:
                Context context = AppSessionManager.instance.appContext;
                // A plain file named requestLogs would stop mkdirs from making the directory, so
                // it is deleted first. When the directory already exists, mkdirs just returns
                // false, and the File is returned either way.
                File file = new File(context.getCacheDir(), "requestLogs");
                if (file.isFile()) {
                    file.delete();
                }
                file.mkdirs();
                return file;
            case (byte) 6:
            // Kinds 6, 17, 25 and 26 all produce null, so callers of those kinds must accept a
            // null value.
            case (byte) 17:
                return null;
            case (byte) 12:
                Context context2 = AppSessionManager.instance.appContext;
                // Kinds 12, 13 and 14 differ only in the directory name and all use the same key
                // function kind. If the directory already exists, mkdir returns false without
                // error.
                File file2 = new File(context2.getCacheDir(), "item-cache");
                file2.mkdir();
                return new DiskCache(file2, new CacheKeyFunction((byte) 23));
            case (byte) 13:
                Context context3 = AppSessionManager.instance.appContext;
                File file3 = new File(context3.getCacheDir(), "sidebar-cache");
                file3.mkdir();
                return new DiskCache(file3, new CacheKeyFunction((byte) 23));
            case (byte) 14:
                Context context4 = AppSessionManager.instance.appContext;
                File file4 = new File(context4.getCacheDir(), "meta-cache");
                file4.mkdir();
                return new DiskCache(file4, new CacheKeyFunction((byte) 23));
            case (byte) 25:
                return null;
            case (byte) 26:
                return null;
            default:
                throw new IllegalArgumentException("IndexedValueProvider kind " + kind);
        }
    }
}
