package unnamed;

import java.io.File;

/** The image loader's download cache: a directory of at most maxBytes (the "cache_size" setting). */
public final class ImageDiskCache {
    public final File directory;
    public final int maxBytes;

    public ImageDiskCache(File directory, int maxBytes) {
        this.directory = directory;
        this.maxBytes = maxBytes;
    }

    /** Deletes every cached image. */
    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
