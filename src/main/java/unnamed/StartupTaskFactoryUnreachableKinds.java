/*
 * App kinds of StartupTaskFactory that nothing in the tree builds: 3 (a DefaultValue class that exists
 * nowhere) and 7/8 (user caches built as a CacheStore from a DiskCache, while the tree's CacheStore is
 * an unrelated interface). Left out of the build; the case bodies stand here verbatim, one method a kind.
 */
package unnamed;

import java.io.File;

final class StartupTaskFactoryUnreachableKinds {
    static Object kind3() {
        return new DefaultValue();
    }

    static Object kind7() {
        // The system may clear the cache directory, whereas case 8 uses the persistent
        // files directory. mkdir returns false when the directory already exists, and that
        // result is ignored.
        File cacheDir = AppSessionManager.instance.appContext.getCacheDir();
        File file = new File(cacheDir, "user-cache");
        file.mkdir();
        CacheKeyFunction keyFunction = new CacheKeyFunction((byte) 23);
        DiskCache diskCache = new DiskCache(file, keyFunction);
        return new CacheStore(diskCache);
    }

    static Object kind8() {
        File filesDir = AppSessionManager.instance.appContext.getFilesDir();
        File file2 = new File(filesDir, "user-data-cache");
        file2.mkdir();
        CacheKeyFunction keyFunction2 = new CacheKeyFunction((byte) 23);
        DiskCache dataCache = new DiskCache(file2, keyFunction2);
        return new CacheStore(dataCache);
    }
}
