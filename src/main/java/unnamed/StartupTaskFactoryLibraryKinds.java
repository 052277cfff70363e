/*
 * Library code that the original build merged into StartupTaskFactory: Coil 3's default singleton disk
 * cache (kind 10) and a kotlinx.serialization plugin lazy child serializer (kind 11). Left out of the
 * build because it needs those libraries' internals; nothing builds these kinds. The case bodies
 * stand here verbatim, one method a kind.
 */
package unnamed;

import android.os.StatFs;

import com.flipboard.data.models.ValidSectionLink;

import java.io.File;

import kotlin.ranges.RangesKt;

final class StartupTaskFactoryLibraryKinds {
    static Object coilDiskCache() {
        StorageFileSystem fs = DefaultStorage.fileSystem;
        StoragePath path = DefaultStorage.cacheDirectory.resolve("coil3_disk_cache");
        // 10485760 bytes is 10 MiB, the size kept when the volume cannot be measured.
        long maxBytes = 10485760L;
        try {
            File file3 = path.toFile();
            file3.mkdir();
            String path2 = file3.getAbsolutePath();
            StatFs stats = new StatFs(path2);
            long size = stats.getBlockCountLong();
            double maxSize = size * stats.getBlockSizeLong();
            // 2% of the volume, kept between 10 MiB and 250 MiB.
            maxBytes = RangesKt.coerceIn((long) (0.02d * maxSize), 10485760L, 262144000L);
        } catch (Exception e) {
            // keep the minimum size
        }
        CacheInstance result = new CacheInstance();
        new SizedDiskCache(fs, path, maxBytes);
        return result;
    }

    static Object kind11() {
        ValidSectionLink.Companion companion = ValidSectionLink.Companion;
        return new SerializerAdapter(kotlinx.serialization.internal.IntSerializer.INSTANCE, (byte) 0);
    }
}
