/*
 * Entry record for an LRU disk cache, keyed by a string and backed by two clean files and two
 * temporary dirty files whose paths are fixed at construction. snapshot opens both clean files and
 * packages them with the entry's sequence number and a copy of its lengths. When the cache is not
 * in direct-read mode, each source is wrapped for tracking and counted in successCount. If a clean
 * file is missing, the entry is removed from the cache and snapshot returns null.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TimeZone;

public final class DiskCacheEditor {
    public final LruDiskCache cache;
    public final String key;

    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;

    public boolean readable;
    public CacheEditor currentEditor;

    public long sequenceNumber;
    public int successCount;
    public boolean dirty;


    /**
     * Returns a snapshot of this entry, opening all of its sources eagerly,
     * or null if the entry can't be read.
     */
    public final CacheSnapshot snapshot() throws CloneNotSupportedException {
        TimeZone utc = ClosingUtils.UTC;

        // An entry that is not yet readable has no snapshot.
        if (!readable) {
            return null;
        }

        // Unless direct reads are on, an entry that is being edited or is marked dirty is hidden
        // from readers.
        if (!cache.directReads && (currentEditor != null || dirty)) {
            return null;
        }

        ArrayList<ReadableSource> sources = new ArrayList<>();
        // Cloned so that later changes to the entry's lengths do not alter a snapshot already
        // handed out.
        long[] lengths = this.lengths.clone();
        try {
            // the callees declare no checked exception; this lets the catch below compile
            if (false) {
                throw (FileNotFoundException) null;
            }
            // Two files per entry, matching the two paths built in the constructor.
            for (int i = 0; i < 2; i++) {
                ReadableSource source = cache.fileSystem.openSource((FilePath) cleanFiles.get(i));
                if (cache.directReads) {
                    sources.add(source);
                } else {
                    successCount++;
                    sources.add(new TrackedSource(source, cache, this));
                }
            }
            return new CacheSnapshot(cache, key, sequenceNumber, sources, lengths);
        } catch (FileNotFoundException e) {
            // Sources opened before the failure are closed, then the entry is dropped; a failure
            // to remove it is ignored, and null is still returned.
            for (ReadableSource closing : sources) {
                IoUtils.closeQuietly(closing);
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                cache.removeEntry(this);
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    public DiskCacheEditor(LruDiskCache cache, String key) {
        key.getClass(); // Throws NPE if {@code key} is null.
        this.cache = cache;
        this.key = key;
        cache.getClass();
        lengths = new long[2];
        cleanFiles = new ArrayList<>();
        dirtyFiles = new ArrayList<>();
        // Builds paths from the key plus an index: key abc gives abc.0 and abc.0.tmp, then abc.1
        // and abc.1.tmp, truncating back to abc. after each pair.
        StringBuilder fileBuilder = new StringBuilder(key);
        fileBuilder.append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < 2; i++) {
            fileBuilder.append(i);
            cleanFiles.add(this.cache.directory.child(fileBuilder.toString()));
            fileBuilder.append(".tmp");
            dirtyFiles.add(this.cache.directory.child(fileBuilder.toString()));
            fileBuilder.setLength(truncateTo);
        }
    }

}
