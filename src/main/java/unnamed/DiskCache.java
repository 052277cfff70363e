/*
 * A store of JSON-serialized objects on disk, one file per key under a directory. The key function
 * maps a key to its file name. Reads of a missing or unreadable file give null.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DiskCache {
    public final File directory;
    public final CacheKeyFunction keyFunction;

    public DiskCache(File directory, CacheKeyFunction keyFunction) {
        this.directory = directory;
        this.keyFunction = keyFunction;
    }

    private File fileFor(String key) {
        return new File(directory, (String) keyFunction.invoke(key));
    }

    public synchronized Object read(String key, TypeToken type) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return GsonHelper.readJsonStream(new FileInputStream(file), type);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void write(Object value, String key) {
        byte[] bytes = GsonHelper.toJsonBytes(value);
        if (bytes == null) {
            return;
        }
        directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(fileFor(key))) {
            out.write(bytes);
        } catch (IOException e) {
            FlipLogger.MAIN.logException(e);
        }
    }

    /** Stores a section's sidebar groups under its remote id. */
    public void updateStoredGroups(java.util.List groups, String remoteId) {
        write(groups, remoteId);
    }

    public synchronized void remove(String key) {
        fileFor(key).delete();
    }

    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
